/*
 * Retrofit calls to fetch the quiz and its stats, vote on an item by id, and post an Answer whose
 * reply is parsed as an Answer.
 */
package com.fenlarix.api.endpoints.quiz;

import com.fenlarix.models.quiz.Answer;
import com.fenlarix.models.quiz.Quiz;
import com.fenlarix.models.quiz.Stat;
import com.fenlarix.utils.Paths;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Quiz API
 */

public interface QuizApi {
    @GET(Paths.GET_QUIZ)
    Call<Quiz> getQuiz();
    /**
     * The vote travels as a query parameter on the POST, not in a body, and the raw reply must be
     * closed.
     */
    @POST(Paths.POST_VOTE)
    Call<ResponseBody> postVote(@Path("id") String id, @Query("vote") String vote);
    @GET(Paths.GET_STATS)
    Call<Stat> getStat();
    @POST(Paths.POST_ANSWER)
    Call<Answer> postAnswer(@Body Answer answer, @Path("id") String id);
}
