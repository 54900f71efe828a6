/*
 * Declares a private inline build function taking a Builder receiver lambda; its body is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.builder

import kotlin.internal.InlineOnly

@SinceKotlin("1.3")
@InlineOnly
private inline fun build(builder: Builder.() -> Unit) {
}
