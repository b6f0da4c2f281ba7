/*
 * Declares a generic class with no body, constructor parameters or members.
 */
package tech.welraria.player.network

class DatabaseResponse<T>
