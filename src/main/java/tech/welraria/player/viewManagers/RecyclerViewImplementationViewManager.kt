/*
 * Keeps a player's web view in one of three places when the player is shown inside a RecyclerView:
 * the cell's frame, the player itself, or a floating container added next to the RecyclerView.
 * Adding the player puts it, invisible, into the floating container. The host calls
 * onAttachedToRecyclerView with the cell frame and onDetachedFromRecyclerView when the cell
 * leaves; the detach saves the web view size so a later attach can restore it. goFlow moves the
 * web view into the floating container with sticky-position layout params, and handleUnFlow puts
 * it back in the cell frame, or in the player when that frame is absent or off the window.
 * maxPlayerWidth is narrowed here to the narrowest width these containers offer.
 */
package tech.welraria.player.viewManagers

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import tech.welraria.player.PrimisPlayer
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.extensions.toPx
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.StickyParams
import tech.welraria.player.webview.WVCommData

/**
 * Uses webView, floatingPlayerContainer, maxPlayerWidth, viewability and isActive, none of which
 * are declared in this class.
 */
internal class RecyclerViewImplementationViewManager(player: PrimisPlayer, primisConfiguration: PrimisConfiguration) :
  PrimisPlayerBaseUILayer(player, primisConfiguration) {

  /**
   * Web view size saved in onDetachedFromRecyclerView. It is zero until the first detach, and
   * internalOnAttachedToRecyclerView restores it only when the height is above zero.
   */
  private var playerHeightInRecyclerViewCell: Int = 0
  private var playerWidthInRecyclerViewCell: Int = 0

  /**
   * FrameLayout in the RecyclerView cell that holds the webView when the player isn't floating.
   */
  private var recyclerViewPlayerContainer: FrameLayout? = null

  override fun internalAddPlayer() {
    super.internalAddPlayer()

    // After the base setup, the player itself is placed in the floating container.
    onAdapterAttachedToRecyclerView()
  }

  /**
   * If floatingPlayerContainer is narrower than maxPlayerWidth, maxPlayerWidth is set to its width.
   */
  override fun setWebViewInitialLayoutParam() {
    // Nothing happens without a floating container. Example: a container 360 wide with
    // maxPlayerWidth 400 gives the web view width 360 and sets maxPlayerWidth to 360; a container
    // 500 wide gives MATCH_PARENT and leaves maxPlayerWidth unchanged.
    floatingPlayerContainer?.let { it ->
      var width = FrameLayout.LayoutParams.MATCH_PARENT
      if (it.width < maxPlayerWidth) {
        width = it.width
        maxPlayerWidth = width
      }
      webView.layoutParams = FrameLayout.LayoutParams(
        width,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
    }
  }

  /**
   * Sets maxPlayerWidth to the width of floatingPlayerContainer, capped by the display height.
   */
  override fun setPlayerWebViewSizeForTablet() {
    // Example: a container 1200 wide on a display 800 high sets maxPlayerWidth to 800. Without a
    // player nothing happens, and a missing container is only logged.
    primisPlayer?.let {
      floatingPlayerContainer?.let { floatingPlayerContainer ->
        maxPlayerWidth = if (floatingPlayerContainer.width > it.context.resources.displayMetrics.heightPixels) {
          it.context.resources.displayMetrics.heightPixels
        } else {
          floatingPlayerContainer.width
        }
      } ?: LoggerUtils.primisLog("floatingPlayerContainer is null. floatingPlayerContainer is mandatory in RecyclerView")
    }
  }

  override fun onWebApiReady() {
    super.onWebApiReady()

    viewability?.sendRecyclerViewViewabilityReport()
  }

  /**
   * If webview is not in the floating player container it gets removed from its current parent and added to it.
   */
  override fun goFlow(
    params: WVCommData,
    completion: (() -> Unit)?
  ) {
    primisPlayer?.let {
      // Already floating: no view is moved and completion runs at once.
      if (shouldExitGoFlow() == true) {
        if (completion != null) {
          LoggerUtils.primisLog("Exiting goFlow(). calling completion")
          completion.invoke()
        }
        return
      }
      LoggerUtils.primisLog("doGoFlow()")
      // These casts fail if a key is absent or holds another type; the flow width and height are
      // converted with toPx for the layout params.
      val flowWidth = params["flowWidth"] as Double
      val flowHeight = params["flowHeight"] as Double
      val hOffset = params["hOffset"] as Double
      val vOffset = params["vOffset"] as Double
      val hSticky = params["hSticky"] as String
      val vSticky = params["vSticky"] as String
      val isCloseBtn = params["isCloseBtn"] as Boolean
      val closeBtnPos = params["closeBtnPos"] as String
      val playerParams = FrameLayout.LayoutParams(flowWidth.toInt().toPx(), flowHeight.toInt().toPx())
      val closeBtnParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
      // Width before floating, passed to the horizontal parser together with the flow width.
      val originalWidth = webView.measuredWidth
      // The StickyParams parsers fill these four-element arrays; in React Native the ad array is
      // later passed to webView.layout as left, top, right, bottom.
      val adPositionArray = intArrayOf(0, 0, 0, 0)
      val adCloseButtonPositionArray = intArrayOf(0, 0, 0, 0)

      // The vertical parser fills both the player and close-button params; the close-button parser
      // below then reads both position arrays.
      StickyParams.vSticky.parseVStickyParams(
        vSticky,
        vOffset,
        flowHeight,
        playerParams,
        closeBtnParams,
        adPositionArray,
        adCloseButtonPositionArray,
        isInReactNative,
        floatingPlayerContainer
      )

      StickyParams.hSticky.parseHStickyParams(
        hSticky,
        hOffset,
        flowWidth,
        originalWidth,
        playerParams,
        adPositionArray,
        isInReactNative,
        floatingPlayerContainer
      )

      StickyParams.CloseButtonPosition.parseCloseButtonParams(closeBtnPos, closeBtnParams, adCloseButtonPositionArray, adPositionArray)

      ima?.isPrimisPlayerFloating = true

      // Outside React Native, the player's size is pinned to its current measured size before the
      // web view moves out of it.
      if (!isInReactNative) {
        primisPlayer?.layoutParams?.width = it.measuredWidth
        primisPlayer?.layoutParams?.height = it.measuredHeight
      }

      LoggerUtils.primisLog("Layout measured size: ${it.measuredWidth.toPx()} : ${it.measuredHeight.toPx()}")
      // The move runs in a task posted to the main thread, so completion is called after goFlow
      // has returned.
      Handler(Looper.getMainLooper()).post {
        // If the web view already sits in the floating container when the task runs, the move and
        // close button are skipped, but viewability updates and completion still run.
        if (webView.parent != floatingPlayerContainer) {
          // Detached first because Android does not let a view be added while it still has a
          // parent.
          webView.removeFromParent()
          LoggerUtils.primisLog("Removed webview from ${webView.parent} when doGoFlow()")
          floatingPlayerContainer?.addView(webView, playerParams)

          // In React Native, lay out the webView explicitly at the computed position.
          if (isInReactNative) {
            // Posted so the explicit layout is applied after the add has been processed.
            webView.post {
              webView.layout(adPositionArray[0], adPositionArray[1], adPositionArray[2], adPositionArray[3])
              webView.requestLayout()
            }
          }

          LoggerUtils.primisLog("Added WebView to $floatingPlayerContainer as floatingPlayerContainer when doGoFlow() at: x=${webView.x}, y=${webView.y}")
          if (isCloseBtn) {
            floatingPlayerContainer?.let { container ->
              layoutFloatingPlayerCloseBtn(container, closeBtnParams, adCloseButtonPositionArray)
            }
          }
        }

        // Overlap detection is turned on only when status equals ready.
        if (status == ready) {
          viewability?.enableOverlappingViewDetection()
        }
        viewability?.playerState?.isFloating = true
        if (completion != null) {
          LoggerUtils.primisLog("doGoFlow() completed")
          completion.invoke()
        }
      }
    }
  }

  /**
   * Floating means the web view's parent is the floating container.
   */
  override fun shouldExitGoFlow(): Boolean? = webView.parent == floatingPlayerContainer

  override fun internalOnWindowFocusChanged(hasWindowFocus: Boolean) {
    LoggerUtils.primisLog("RecyclerViewImplementationViewManager internalOnWindowFocusChanged")
    if (!isActive) {
      LoggerUtils.primisLog("internalOnWindowFocusChanged was called when PrimisPlayer isn't active")
      return
    }

    if (primisPlayer != null) {
      // When the window regains focus while the web view has a parent but is not attached, it is
      // moved into the player unless already there. In both cases the player is then marked as not
      // attached to a cell.
      if (hasWindowFocus && !webView.isAttachedToWindow) {
        if (webView.parent != null) {
          val parent: ViewGroup = webView.parent as ViewGroup
          if (parent != primisPlayer) {
            webView.removeFromParent()
            LoggerUtils.primisLog("Removed webview from ${webView.parent} when window focus changed to $hasWindowFocus when in RecyclerView")
            primisPlayer?.addView(webView)
            LoggerUtils.primisLog("Added webview to PrimisPlayer when window focus changed to $hasWindowFocus when in RecyclerView")
          }
          viewability?.setIsAttachedToRecyclerView(false)
        }
      }
    }
  }

  override fun internalInit() {
    // Viewability is turned on only before the web view is built, and before the base init runs.
    if (!webviewConstructed) {
      setViewabilityOn()
    }

    super.internalInit()
    // Reapplies the cell state afterwards; this does nothing without viewability.
    internalOnAttachedToRecyclerView()
  }

  /**
   * Returns false after adding a parentless web view to the player, when the cell frame is null or
   * off the window; that is the only path that runs completion. Otherwise returns true, whether or
   * not the web view was added to the cell frame.
   */
  override fun handleUnFlow(
    completion: (() -> Unit)?
  ): Boolean? {
    if (primisPlayer != null && webView.parent == null) {
      if (recyclerViewPlayerContainer == null || !recyclerViewPlayerContainer!!.isAttachedToWindow) {
        primisPlayer?.addView(webView)
        LoggerUtils.primisLog("Added webview to PrimisPlayer when goUnFlow() and in RecyclerView")

        if (completion != null) {
          LoggerUtils.primisLog("goUnFlow() completed")
          viewability?.updateStatus()
          completion.invoke()
        }
        return false
      } else {
        recyclerViewPlayerContainer?.addView(webView)
        LoggerUtils.primisLog("Added webview to $recyclerViewPlayerContainer as RecyclerView cell container when goUnFlow()")
      }
    }
    return true
  }

  /**
   * Unfloated means the web view's parent is the cell frame.
   */
  override fun shouldExitUnFlow(): Boolean? = webView.parent == recyclerViewPlayerContainer

  private fun onAdapterAttachedToRecyclerView() {
    if (!isActive) {
      LoggerUtils.primisLog("onAdapterAttachedToRecyclerView was called when PrimisPlayer isn't active")
      return
    }
    LoggerUtils.logFunctionDetails(this::class.java)

    primisPlayer?.let {
      // The player sits at the bottom at full height, with its width capped at maxPlayerWidth when
      // that is positive. It stays INVISIBLE here.
      it.layoutParams = if (maxPlayerWidth > 0) {
        FrameLayout.LayoutParams(
          maxPlayerWidth,
          FrameLayout.LayoutParams.MATCH_PARENT
        ).apply { gravity = Gravity.BOTTOM }
      } else {
        FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT
        ).apply { gravity = Gravity.BOTTOM }
      }

      it.visibility = View.INVISIBLE
      floatingPlayerContainer?.addView(it)
      LoggerUtils.primisLog("Added PrimisPlayer to floatingPlayerContainer when in onAdapterAttachedToRecyclerView()")
    }
  }

  /**
   * Ignored when inactive or when viewability already reports an attached cell, so only one cell
   * holds the player. The index is looked up and stored only when the frame changes; a null frame
   * is stored with NO_POSITION_IN_RECYCLERVIEW.
   */
  fun onAttachedToRecyclerView(playerContainer: FrameLayout?) {
    if (!isActive) {
      LoggerUtils.primisLog("onAttachedToRecyclerView was called when PrimisPlayer isn't active")
      return
    }
    if (viewability?.playerState?.attachedToRecyclerView == true) {
      LoggerUtils.primisLog("onAttachedToRecyclerView(): The player can be added to only one recycled cell per Window")
      return
    }
    LoggerUtils.primisLog("onAttachedToRecyclerView(): playerContainer: $playerContainer")
    if (recyclerViewPlayerContainer != playerContainer) {
      recyclerViewPlayerContainer = playerContainer

      val indexOfPlayerInRecyclerView = findIndexInRecyclerView(playerContainer)

      primisConfiguration?.setIndexOfPlayerInRecyclerView(indexOfPlayerInRecyclerView)
      viewability?.playerState?.indexInRecyclerView = indexOfPlayerInRecyclerView
    }

    // The attach state is applied only once webConfig exists; before that, internalInit applies
    // it.
    if (webConfig != null) {
      internalOnAttachedToRecyclerView()
    }
  }

  /**
   * Walks up the parents to the view that is a direct child of a RecyclerView, then asks the
   * configured recyclerView's layout manager for that child's position. Example: frame → cell root
   * → RecyclerView returns the cell root's position. A null view, or a view that is itself a
   * RecyclerView, gives NO_POSITION_IN_RECYCLERVIEW.
   */
  private fun findIndexInRecyclerView(view: View?): Int {
    if (view != null) {
      var currentView: View = view
      while (currentView !is RecyclerView) {
        val parent = currentView.parent
        if (parent is RecyclerView) {
          return primisConfiguration?.recyclerView?.get()?.layoutManager?.getPosition(currentView) ?: PrimisConfiguration.NO_POSITION_IN_RECYCLERVIEW
        } else {
          currentView = parent as View
        }
      }
    }
    return PrimisConfiguration.NO_POSITION_IN_RECYCLERVIEW
  }

  fun onDetachedFromRecyclerView() {
    if (!isActive) {
      LoggerUtils.primisLog("onDetachedFromRecyclerView was called when PrimisPlayer isn't active")
      return
    }
    LoggerUtils.logFunctionDetails(this::class.java)

    LoggerUtils.primisLog("WebView height when detaching from RecyclerView: ${webView.height}")
    // Saved so the next attach can give the cell and the web view the same size again.
    playerHeightInRecyclerViewCell = webView.height
    playerWidthInRecyclerViewCell = webView.width

    // Marked detached before the report, so the report reflects the detach.
    viewability?.setIsAttachedToRecyclerView(false)
    viewability?.sendRecyclerViewViewabilityReport()
  }

  private fun internalOnAttachedToRecyclerView() {
    // Nothing happens without viewability; without a cell frame, only the report is sent.
    viewability?.let { it ->
      recyclerViewPlayerContainer?.let { container ->
        LoggerUtils.primisLog("recyclerViewPlayerContainer is: $recyclerViewPlayerContainer")
        LoggerUtils.primisLog("Player cell height is: $playerHeightInRecyclerViewCell")

        // Restore the size the player had in the cell when it was detached
        if (playerHeightInRecyclerViewCell > 0) {
          container.layoutParams?.height = playerHeightInRecyclerViewCell
          container.layoutParams?.width = playerWidthInRecyclerViewCell
          webView.layoutParams.width = playerWidthInRecyclerViewCell
          webView.layoutParams.height = playerHeightInRecyclerViewCell
        }

        // Posted so the container has been laid out. Only widths from 1 up to maxPlayerWidth minus
        // 1 narrow it: with a maximum of 600, a container 400 wide gives 400, while 0 or 700
        // leaves it unchanged.
        container.post {
          if (container.width in 1 until maxPlayerWidth) {
            maxPlayerWidth = container.width
          }
        }

        // The index comes from the configuration set in onAttachedToRecyclerView.
        it.playerState?.indexInRecyclerView = primisConfiguration?.indexInRecyclerView ?: PrimisConfiguration.NO_POSITION_IN_RECYCLERVIEW
        it.setIsAttachedToRecyclerView(true)
      }
      it.sendRecyclerViewViewabilityReport()
    }
  }

  override fun layoutFloatingPlayerCloseButtonOnConfigChanged() {
    // If config changes after going floating, this method updates the width and position of the webview and FloatingCloseButton.
    primisConfiguration?.recyclerView?.get()?.let { rv ->
      if (rv.width < webView.width) {
        Handler(Looper.getMainLooper()).post {
          maxPlayerWidth = rv.width
          webView.layoutParams.width = maxPlayerWidth
          webView.requestLayout()

          if (floatingPlayerCloseBtnConstructed && floatingPlayerCloseBtn.isShown) {
            // A close button with a positive left margin is aligned to the web view's left edge;
            // otherwise its right edge follows the web view's right edge.
            if ((floatingPlayerCloseBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0 > 0) {
              floatingPlayerCloseBtn.left = webView.left
            } else {
              floatingPlayerCloseBtn.right = webView.right
            }
          }
        }
      }
    }
  }

  override fun handleResize(height: Int) {
    // Only the cell frame's layout params change; the height is converted with toPx.
    recyclerViewPlayerContainer?.layoutParams?.height = height.toPx()
  }

  override fun addFloatingPlayerContainer() {
    // The floating container becomes a sibling of the RecyclerView, or goes one level higher when
    // the RecyclerView's parent is a SwipeRefreshLayout. Nothing is added if the RecyclerView
    // reference is empty or its parent is not a ViewGroup.
    floatingPlayerContainer?.let { floatingPlayerContainer ->
      (primisConfiguration?.recyclerView?.get()?.parent as? ViewGroup)?.let {
        try {
          when (it) {
            // For SwipeRefreshLayout the container is added to its parent instead.
            is SwipeRefreshLayout -> {
              (it.parent as ViewGroup).addView(floatingPlayerContainer)
            }
            else -> {
              it.addView(floatingPlayerContainer)
            }
          }
        } catch (e: NoClassDefFoundError) {
          // SwipeRefreshLayout isn't available at runtime
          it.addView(floatingPlayerContainer)
        }
      }
    }
  }

  /**
   * The web view has to be removed whenever it sits anywhere other than the cell frame.
   */
  override fun shouldRemoveWebViewFromParent(): Boolean? = webView.parent != recyclerViewPlayerContainer

  override fun destruct() {
    super.destruct()
    // The cell frame reference is dropped after the base teardown.
    recyclerViewPlayerContainer = null
  }
}
