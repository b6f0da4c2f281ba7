/*
 * Converts integer playlist ids to and from a prefixed string: encoding pads the id's hex digits
 * with shuffled non-hex letters, and decoding strips those letters and parses the rest as hex.
 */
package tech.welraria.player.utils

import kotlin.text.Regex

class PlayListUtils {

    companion object {
        const val PADDING_LETTERS_REGEX = "[g-z]{1,}"
        const val PADDING_LETTERS_NO_HEXA = "ghijklmnopqrstuvwxyz"
        const val PLAYLIST_PREFIX_CODE = "plembed"
        const val ENCRYPTED_PLAYLIST_STRING_LENGTH = 12

        fun encrypt(playlistId: Int) : String {
            val hex = Integer.toHexString(playlistId)
            val padding = PADDING_LETTERS_NO_HEXA.toCharArray()
            padding.shuffle()
            val numPadded = hex + String(padding)
            // Hex of any Int is at most 8 chars, so at least 4 padding letters remain; e.g. 255
            // gives "ff" plus 10 random letters after the prefix.
            val substring = numPadded.substring(0, ENCRYPTED_PLAYLIST_STRING_LENGTH)
            return PLAYLIST_PREFIX_CODE + substring
        }

        fun decrypt(playlistStringId: String): Int {
            val split = playlistStringId.split(PLAYLIST_PREFIX_CODE)
            // Returns -1 unless the prefix occurs exactly once.
            if (split.size != 2) return -1
            val paddedValue = split[1]
            // Removing every g-z run leaves only hex digits, so "ff" plus padding decodes to 255;
            // an empty remainder makes parseInt throw.
            paddedValue.replace(Regex(PADDING_LETTERS_REGEX), "").trim().also {
                return Integer.parseInt(it, 16)
            }
        }

    }
}
