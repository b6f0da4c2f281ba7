/*
 * Collects the ViewGroup ancestors of a view by following parent links upward until a node whose
 * string form names the window root (ViewRootImpl or DecorView). HierarchyTree repeats that walk
 * in its constructor to find the topmost container.
 */
package tech.welraria.player.viewability.models

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import tech.welraria.player.utils.LoggerUtils

class Hierarchy {

    companion object {

        fun getViewHierarchy(view: View?): MutableList<ViewGroup> {
            val root = view?.let { HierarchyTree(it) }

            // A non-ViewParent view gives null and an empty result; a ViewGroup start view is
            // itself listed first.
            var parent = try {
                view as ViewParent
            } catch (e: Exception) {
                null
            }
            val views = mutableListOf<ViewGroup>()
            var hierarchy = ""

            // Walk up the parents until the window root is reached
            while (parent != null && !parent.toString().contains("android.view.ViewRootImpl") && !parent.toString().contains("DecorView")) {
                // Non-ViewGroup parents are skipped, but the walk continues through them.
                if(parent is ViewGroup){
                    views.add(parent)
                    hierarchy += "$parent -- \n"
                }
                parent = parent.parent
            }

            LoggerUtils.primisLog("getViewHierarchy() - hierarchy:\n $hierarchy")
            // Ordered nearest ancestor first.
            return views
        }
    }

    class HierarchyTree constructor(val firstView: View){

        var tree = arrayListOf<HierarchyItem>()
        var mainView: ViewGroup? = null

        init {
            var parent = firstView as ViewParent
            while (!parent.toString().contains("android.view.ViewRootImpl") && !parent.toString().contains("DecorView")) {
                parent = parent.parent
                // Overwritten each step, so mainView ends as the node that stopped the walk if it
                // is a ViewGroup, else null.
                mainView = try {
                    parent as ViewGroup
                } catch (e: Exception) {
                    null
                }
            }
        }

    }

    class HierarchyItem constructor(val view: View){
        var level = 0

        /**
         * Views that are not ViewGroups report zero children.
         */
        fun getNumOfChild() = try {
            (view as ViewGroup).childCount
        } catch (e:Exception){
            0
        }

    }

}
