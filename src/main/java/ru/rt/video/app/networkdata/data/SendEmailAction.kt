/*
 * Why an email is sent; ValidateEmailRequest carries one back together with the code.
 */
package ru.rt.video.app.networkdata.data

enum class SendEmailAction {
    ADD_EMAIL,
    CHANGE_EMAIL,
    RESET_PASSWORD
}
