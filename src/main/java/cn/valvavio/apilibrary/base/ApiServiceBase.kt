package cn.valvavio.apilibrary.base

import com.alibaba.fastjson.JSONObject
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 公共的ApiService
 */
interface ApiServiceBase {
    /*
    * 上传客服离线数据
    * */
    @POST(Constants.CALLCENTER_URL + "agent/esl/notice")
    fun offlineCallComming(@Body requestBody: RequestBody): Flowable<Response<BaseDataBean<String?>>>

    /*
        * 客服变更状态
        * */
    @POST(Constants.CALLCENTER_URL + "agent/agent/status")
    fun agentState(@Body requestBody: RequestBody): Flowable<Response<BaseDataBean<String?>>>
    /**
     * 账户信息
     */
    @POST("Account/GetAccountInfo")
    fun getUserInfoJsonObject(): Flowable<Response<BaseDataBean<JSONObject>>>

}
