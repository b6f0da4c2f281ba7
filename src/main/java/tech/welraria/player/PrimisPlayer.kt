/*
 * Hosts the player inside a FrameLayout and forwards almost every call to a view manager that
 * ViewManagerFactory picks from a configuration. Call setConfig first: before it, and after
 * destruct, the manager is null, so every forwarding call silently does nothing. Window attach,
 * configuration and focus callbacks are passed on to the manager. Detaching from the window
 * destructs the player, so a view that is attached again needs setConfig once more.
 */
package tech.welraria.player

import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.viewManagers.AbstractPrimisPlayerViewManager
import tech.welraria.player.viewManagers.PrimisPlayerBaseUILayer
import tech.welraria.player.viewManagers.RecyclerViewImplementationViewManager
import tech.welraria.player.viewManagers.ViewManagerFactory

/**
 * view that holds and maintains integration with the player SDK
 */
class PrimisPlayer @JvmOverloads constructor(context: Context) : FrameLayout(context), Destructible {
    /**
     * Set only by setConfig and cleared by destruct; null means none of the forwarding calls has
     * any effect.
     */
    private var primisPlayerViewManager: AbstractPrimisPlayerViewManager? = null

    init {
        LoggerUtils.primisLog("PrimisPlayer init")
    }

    fun setErrorListener(primisErrorListener: PrimisPlayerErrorListener) {
        // Takes effect only when the current manager is a PrimisPlayerBaseUILayer, so call it
        // after setConfig; in any other case the listener is dropped with no error.
        if (primisPlayerViewManager is PrimisPlayerBaseUILayer)
            (primisPlayerViewManager as PrimisPlayerBaseUILayer).pPErrorListener = primisErrorListener
    }

    fun setConfig(paramList: List<param>) {
        // Wraps the list in a new configuration and uses the same path as the overload below.
        setConfig(PrimisConfiguration().apply { setParamList(paramList) })
    }

    fun setConfig(primisConfiguration: PrimisConfiguration) {
        // Each call swaps in a new manager from the factory, so later calls go to that one.
        primisPlayerViewManager = ViewManagerFactory.getViewManager(this, primisConfiguration)
    }

    /**
     * remove the player from the view
     */
    fun remove() {
        primisPlayerViewManager?.internalRemovePlayer()
    }

    /**
     * adds the player back to the view, in the case it has been removed before
     */
    fun add() {
        primisPlayerViewManager?.internalAddPlayer()
    }

    /**
     * Does nothing unless the manager is a RecyclerViewImplementationViewManager.
     */
    fun onDetachedFromRecyclerView()
    {
        (primisPlayerViewManager as? RecyclerViewImplementationViewManager)?.onDetachedFromRecyclerView()
    }

    fun onAttachedToRecyclerView(playerContainer: FrameLayout?)
    {
        (primisPlayerViewManager as? RecyclerViewImplementationViewManager)?.onAttachedToRecyclerView(playerContainer)
    }

    fun setConsentString(consentString: String) {
        primisPlayerViewManager?.internalSetConsent(consentString)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        primisPlayerViewManager?.internalOnPlayerAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        LoggerUtils.primisLog("onDetachedFromWindow(): PrimisPlayer detached from View")
        // Tearing down here means the manager is gone as soon as the view leaves the window.
        destruct()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        primisPlayerViewManager?.internalOnConfigurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        primisPlayerViewManager?.internalOnWindowFocusChanged(hasWindowFocus)
    }


    override fun destruct() {
        primisPlayerViewManager?.destruct()
        // Clearing the reference makes a second destruct harmless and turns later calls into
        // no-ops.
        primisPlayerViewManager = null

        LoggerUtils.primisLog("Destructed: $this")
    }

    /**
     * query (@see your account representative) for the available params, and it's expected values
     * @param id the name of the param
     * @param value the value of the param
     */
    data class param(var id: Any, var value: Any)

}
