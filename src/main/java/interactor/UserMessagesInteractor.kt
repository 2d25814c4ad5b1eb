package interactor

import app.message.UserMessagesList
import user.messages.UserMessagesRepository

/**
 * Pages the user's messages from the repository for the messages screens.
 */
class UserMessagesInteractor(private val repository: UserMessagesRepository) {

    /** One page of messages of the given types, starting at offset. */
    suspend fun getMessages(types: List<String>, offset: Int, limit: Int): UserMessagesList =
        repository.getUserMessages(types, offset, limit)
}
