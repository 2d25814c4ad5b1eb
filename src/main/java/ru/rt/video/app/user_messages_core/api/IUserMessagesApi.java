/*
 * Retrofit interface for user messages, where each call is a suspend function taking a
 * Continuation. It offers a paged listing filtered by types, a single message by id, and posting a
 * status report for a message.
 */
package ru.rt.video.app.user_messages_core.api;

import app.message.UserMessageStatusRequest;
import app.message.UserMessagesList;

import kotlin.coroutines.Continuation;

import java.util.List;

import ru.rt.video.app.networkdata.data.ServerResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IUserMessagesApi {
  /**
   * offset and limit carry the paging values that LoadMoreAction passes, e.g. offset 45 and limit
   * 5.
   */
  @GET("user/messages")
  Object getUserMessages(
          @Query("types") List<String> types,
          @Query("offset") int offset,
          @Query("limit") int limit,
          Continuation<? super UserMessagesList> continuation);

  @GET("user/messages/{id}")
  Object getUserMessage(@Path("id") String id, Continuation<Object> continuation);

  @POST("user/messages/{id}/reports")
  Object sendMessageStatus(@Path("id") String id, @Body UserMessageStatusRequest status, Continuation<? super ServerResponse> continuation);
}
