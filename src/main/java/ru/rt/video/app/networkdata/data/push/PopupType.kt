/*
 * Kinds of popup a DisplayData can name, message or success.
 */
package ru.rt.video.app.networkdata.data.push

enum class PopupType {
    MESSAGE,
    SUCCESS
}
