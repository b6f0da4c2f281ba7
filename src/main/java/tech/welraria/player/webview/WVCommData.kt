/*
 * Models a message as a tree of nodes keyed by id, each with an optional value, type, callback,
 * index and child list; indexing by name reads a child's value. The companion builds ready-made
 * report messages, one from a ViewabilityDO and one reporting an IMA SDK error.
 */
package tech.welraria.player.webview

import tech.welraria.player.viewability.models.ViewabilityDO

data class WVCommData(
    var id: String,
    var value: Any? = null,
    var type: String? = null,
    var data: List<WVCommData>? = null,
    var callback: WVCommMediator.callback? = null,
    var index: Int? = 0
) {
    /**
     * Scans the children in order and returns the first match's value, so a later duplicate id is
     * never reached; null data, no match, and a matching child whose value is null all yield null.
     */
    operator fun `get`(name: String): Any? {
        for (item in data ?: emptyList<WVCommData>()) {
            if (item.id == name) {
                return item.value
            }
        }
        return null
    }

    companion object {
        /**
         * The parent carries no value; each metric is a child node, read back as
         * report["isInView"], and the hasFlowParent child is set to true whatever the input holds.
         */
        fun getWVCommDataForViewabilityReport(data: ViewabilityDO): WVCommData {
            return WVCommData(
                id = WVCommDataConstants.Ids.ID_VIEWABILITY_STATUS,
                value = null,
                type = WVCommDataConstants.Types.TYPE_REPORT,
                data = listOf(
                    WVCommData(id = WVCommDataConstants.Ids.ID_IS_IN_VIEW, value = data.isInView),
                    WVCommData(
                        id = WVCommDataConstants.Ids.ID_HORIZONTAL_PCT,
                        value=data.horizontalPCT
                    ),
                    WVCommData(id = WVCommDataConstants.Ids.ID_VERTICAL_PCT, value = data.verticalPCT),
                    WVCommData(id = WVCommDataConstants.Ids.ID_TOTAL_PCT, value = data.totalPCT),
                    WVCommData(
                        id = WVCommDataConstants.Ids.ID_VERTICAL_POS,
                        value = data.verticalPos
                    ),
                    WVCommData(
                        id = WVCommDataConstants.Ids.ID_HORIZONTAL_POS,
                        value = data.horizontalPos
                    ),
                    WVCommData(id = WVCommDataConstants.Ids.ID_HAS_FLOATING_CONTAINER, value = true),
                    WVCommData(
                        id = WVCommDataConstants.Ids.ID_OVERLAPPED_PLAYER,
                        value = data.isOverlapped
                    )
                )
            )
        }

        /**
         * A custom getter, so each access yields a new mutable instance and changing one result
         * leaves the next untouched.
         */
        val noIMAInstalledReport: WVCommData
            get() = WVCommData(
                id = WVCommDataConstants.Ids.ID_IMA_SDK, value = "error",
                type = WVCommDataConstants.Types.TYPE_REPORT
            )


    }
}
