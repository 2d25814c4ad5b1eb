package ru.rt.video.app.networkdata.data

/**
 * Empty request body.
 */
class ConfirmTicketEmptyBody
