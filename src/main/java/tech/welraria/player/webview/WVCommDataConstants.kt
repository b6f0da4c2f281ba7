/*
 * Groups the string constants used to build and read messages in this web view package. Ids name
 * message and node ids, Types holds the report type, Values holds command and state words, and
 * Data holds keys for offset, sticky, close button and floating size fields. Each constant is a
 * compile-time const inside a companion object, so callers reach it as
 * WVCommDataConstants.Ids.ID_SHARE without creating an instance.
 */
package tech.welraria.player.webview

object WVCommDataConstants {
    class Ids {
        companion object {
            const val ID_SHARE: String = "share"
            const val ID_OPEN_URL: String = "openUrl"
            const val ID_ALLOW_EXTRA_URL_OPEN: String = "allowExtUrlOpen"
            const val ID_WEB_API_READY: String = "webApiReady"
            const val ID_SCRIPT_LOAD_ERROR: String = "scriptLoadError"
            const val ID_INIT_SCRIPT_LOAD_ERROR: String = "primisPlayerInitScriptLoadError"

            /**
             * These ids label the child nodes of the viewability report built in WVCommData; the
             * string, not the constant name, is what ends up in each node's id.
             */
            const val ID_IS_IN_VIEW: String = "isInView"
            const val ID_HORIZONTAL_PCT: String = "horizontalPCT"
            const val ID_VERTICAL_PCT: String = "verticalPCT"
            const val ID_TOTAL_PCT: String = "totalPCT"
            const val ID_VERTICAL_POS: String = "verticalPos"
            const val ID_HORIZONTAL_POS: String = "horizontalPos"
            const val ID_OVERLAPPED_PLAYER: String = "isOverlapped"
            const val ID_IMA_SDK: String = "imaSdk"
            const val ID_VIEWABILITY_STATUS: String = "viewabilityStatus"

            /**
             * The constant name and its string differ, so any code comparing node ids must use the
             * text hasFlowParent.
             */
            const val ID_HAS_FLOATING_CONTAINER: String = "hasFlowParent"


            const val ID_CONSENT_STRING_CHANGE = "onConsentStringChange"

            const val ID_PRIMIS_PLAYER_ELEMENT = "primisPlayerSdkPlaceholder"

            const val ID_ON_RESIZE = "onResize"

            const val ID_CLOSE_BUTTON_CLICK = "onCloseBtnClick"

            const val ID_PLAYER_API_EVENT = "playerApiEvent"

            const val ID_ILLEGAL_PLACEMENT = "illegalPlacementEvent"

            const val ID_CONSENT = "consent"
            const val ID_GO_FLOW = "goFlow"
            const val ID_GO_UN_FLOW = "goUnFlow"
        }
    }

    class Types {
        companion object {
            /**
             * Both reports that WVCommData builds, viewability status and the IMA error, carry
             * this as their type.
             */
            const val TYPE_REPORT = "report"
        }
    }

    class Values {
        companion object {
            const val INIT = "init"
            const val SKIPPABLE = "skippable"
            const val START = "start"
            const val PAUSE = "pause"
            const val RESUME = "resume"
            const val STOP = "stop"
            const val SET_VOLUME = "setVolume"
            const val DESTRUCT = "destruct"
            /**
             * Matches the text JavaScript gives for String(undefined).
             */
            const val JS_UNDEFINED = "undefined"
            const val RESIZE = "resize"
        }
    }

    class Data {
        companion object {
            const val H_OFFSET: String = "hOffset"
            const val V_OFFSET: String = "vOffset"
            const val H_STICKY: String = "hSticky"
            const val V_STICKY: String = "vSticky"
            const val CLOSE_BUTTON_POSITION: String = "closeBtnPos"
            const val FLOATING_PLAYER_WIDTH = "flowWidth"
            const val FLOATING_PLAYER_HEIGHT = "flowHeight"
            const val IS_CLOSE_BUTTON = "isCloseBtn"
        }
    }
}
