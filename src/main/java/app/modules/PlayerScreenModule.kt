package app.modules

/**
 * The module of a player screen's component. It holds no bindings: the id only tells the player
 * screens apart (the channel preview of the programme guide passes 15).
 */
class PlayerScreenModule(val screenId: Int = 0)
