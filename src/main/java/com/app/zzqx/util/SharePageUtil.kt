/*
 * Routes a shared-link payload to the matching screen: toPageByType reads type, id, url and title
 * from a string map and starts one activity per type code. Type "6" first asks
 * AppUtil.isGoAnswerPage for a quiz config and branches on its paper count, paper id and config
 * id. When a paper id is present, apiTestpaperGetPaper posts to the server and, if the activity is
 * an AppActivity, shows its loading popup while waiting. On the response it opens the answering
 * screen at the first unanswered question, and apiTestpaperCreate follows the same response path
 * for a newly created paper. The quiz branches of toPageByType and apiTestpaperGetPaper carry
 * paper_type as an Int extra, set to 0 when the value is empty.
 */
package com.app.zzqx.util

import android.app.Activity
import android.content.Intent
import com.app.zzqx.AppActivity
import com.app.zzqx.BBSDetailsActivity
import com.app.zzqx.LiveDetailsActivity
import com.app.zzqx.NewsInfoActivity
import com.app.zzqx.VoteDetailsActivity
import com.app.zzqx.VoteListActivity
import com.app.zzqx.WebActivity
import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.TestpaperCreateBean
import com.app.zzqx.bean.TestpaperGetTestConfigBean
import com.app.zzqx.page.answer.AnswerEntranceActivity
import com.app.zzqx.page.answer.AnswerFillInfoActivity
import com.app.zzqx.page.answer.AnswerNotNumActivity
import com.app.zzqx.page.answer.AnswerSubjectActivity
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken

//分享跳转工具类
object SharePageUtil {

    /**
     * Does nothing when the map has no "type" key or its code matches none of the branches; the
     * other keys are optional, and missing ones are passed on as null extras.
     */
    fun toPageByType(activity: Activity, mapInfo: MutableMap<String, String>) {
        val type = mapInfo["type"]
        val id = mapInfo["id"]
        val url = mapInfo["url"]
        val title = mapInfo["title"]

        KLog.i("mlzh", "toPageByType======type==${type}")
        KLog.i("mlzh", "toPageByType======id==${id}")
        KLog.i("mlzh", "toPageByType======url==${url}")
        KLog.i("mlzh", "toPageByType======title==${title}")

        type?.let {
            when (it) {
                "1" -> {
                    val intent = Intent(activity, NewsInfoActivity::class.java)
                    // The newsid extra is put as a Long only when id is non-empty, so an empty or
                    // absent id starts the news page without it.
                    if (!StringUtils.isEmpty(id)) {
                        intent.putExtra("newsid", id?.toLong())
                    }
                    activity.startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(activity, BBSDetailsActivity::class.java)
                    intent.putExtra("posts_id", id)
                    activity.startActivity(intent)
                }
                "3" -> {
                    val intent = Intent(activity, VoteListActivity::class.java)
                    intent.putExtra("vote_id", id)
                    activity.startActivity(intent)
                }
                "4" -> {
                    val intent = Intent(activity, VoteDetailsActivity::class.java)
                    intent.putExtra("target_id", id)
                    activity.startActivity(intent)
                }
                "5" -> {
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", title)
                    activity.startActivity(intent)
                }
                "6" -> {
                    // Inside this callback `it` is the quiz config returned by AppUtil, shadowing
                    // the type string, and names such as id inside apply refer to that config's
                    // fields, not to the shared map.
                    AppUtil.isGoAnswerPage(activity) {
                        it?.apply {
                            // A null paper_count is let through like any non-zero count; only an
                            // explicit 0 falls through to AnswerNotNumActivity below.
                            if (paper_count == null || paper_count != 0) {
                                // A positive paper_id means a paper already exists, so its
                                // questions are fetched; a null paper_id counts as 0 and takes the
                                // else branch.
                                if ((paper_id ?: 0L) > 0) {
                                    apiTestpaperGetPaper(
                                        activity,
                                        name ?: "", this.id ?: "",
                                        paper_count ?: 0,
                                        paper_id.toString(),
                                        paper_type ?: ""
                                        )
                                } else {
                                    // With no existing paper, a non-empty config id leads to the
                                    // entrance page with that id as place_work; an empty one sends
                                    // the user to fill in their details first.
                                    if (!StringUtils.isEmpty(this.id)) {
                                        val intent= Intent(activity,AnswerEntranceActivity::class.java)
                                        intent.putExtra("name", name?:"")
                                        intent.putExtra("place_work", this.id?:"")//作答问卷ID
                                        if (StringUtils.isEmpty(paper_type)){
                                            intent.putExtra("paper_type", 0)
                                        }else{
                                            intent.putExtra("paper_type", paper_type!!.toInt())
                                        }
                                        activity.startActivity(intent)
                                    } else {
                                        val intent= Intent(activity,AnswerFillInfoActivity::class.java)
                                        if (StringUtils.isEmpty(paper_type)){
                                            intent.putExtra("paper_type", 0)
                                        }else{
                                            intent.putExtra("paper_type", paper_type!!.toInt())
                                        }
                                        activity.startActivity(intent)
                                    }
                                }
                            } else {
                                val intent= Intent(activity,AnswerNotNumActivity::class.java)
                                if (StringUtils.isEmpty(paper_type)){
                                    intent.putExtra("paper_type", 0)
                                }else{
                                    intent.putExtra("paper_type", paper_type!!.toInt())
                                }
                                activity.startActivity(intent)
                            }
                        }?: kotlin.run {
                            val intent= Intent(activity,AnswerNotNumActivity::class.java)
                            if (StringUtils.isEmpty(it?.paper_type)){
                                intent.putExtra("paper_type", 0)
                            }else{
                                intent.putExtra("paper_type", it?.paper_type!!.toInt())
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
                "7" -> {
                    val intent = Intent(activity, LiveDetailsActivity::class.java)
                    intent.putExtra("id", id)
                    activity.startActivity(intent)
                }
            }
        }
    }


    /**
     * paperCount, name and placeWork are not sent to the server; they are only forwarded as extras
     * to AnswerSubjectActivity.
     */
    private fun apiTestpaperGetPaper(activity: Activity, name:String, placeWork:String, paperCount: Int, paperId:String, paperType:String){
        if (activity is AppActivity)activity.loadingPopup.show()
        val map = mutableMapOf<String, String>()
        map.put("paper_id",paperId)
        map.put("paper_type",paperType)

        RxHtpp.rxPost("testPaper/get_paper", map, object :HtppCallBack<MutableList<TestpaperCreateBean>> {
            // Parses the raw response into BaseBean holding a list, using a Gson TypeToken to keep
            // the generic type.
            override fun onTransition(json: String): BaseBean<MutableList<TestpaperCreateBean>> {
                return GsonUtils.fromJson(json, object : TypeToken<BaseBean<List<TestpaperCreateBean>>>() {}.type)
            }

            override fun onCall(info: BaseBean<MutableList<TestpaperCreateBean>>) {

                // A null data list is replaced with an empty one so the later !! accesses do not
                // throw.
                if (info.data == null) {
                    info.data = mutableListOf()
                }
                if (activity is AppActivity)activity.loadingPopup.dismiss()
                if (info.isSuccessful) {
                    if (info.data!!.isNotEmpty()) {


                        // Finds the first question whose answer is empty so answering resumes
                        // there; for answers "A", "", "" the index is 1, and when every answer is
                        // filled the loop leaves -1, which is reset to 0.
                        var index = -1
                        for (i in 0 until info.data!!.size step(1)) {
                            if (StringUtils.isEmpty(info.data!!.get(i).answer)) {
                                index = i
                                break
                            }
                        }
                        KLog.i("TESTPAPER_GET_TEST_CONFIG", "index===$index")
                        if (index < 0) {
                            index = 0
                        }

                        // The whole question list travels as a JSON string extra together with the
                        // resume index.
                        val intent = Intent(activity, AnswerSubjectActivity::class.java)
                        intent.putExtra("data", GsonUtils.toJson(info.data!!))
                        intent.putExtra("paper_count", paperCount)
                        intent.putExtra("name", name)
                        intent.putExtra("place_work", placeWork)
                        intent.putExtra("index", index)

                        if (StringUtils.isEmpty(paperType)){
                            intent.putExtra("paper_type", 0)
                        }else{
                            intent.putExtra("paper_type", paperType!!.toInt())
                        }
                        activity.startActivity(intent)

                        // Returning here skips the toast below, which runs only for a failed
                        // response or an empty list.
                        return

                    }
                }
                // An empty list, whether the call succeeded or not, shows a fixed failure message;
                // otherwise the server's errmsg is shown.
                if (info.data!!.isEmpty()) {
                    ToastUtils.showShort("获取数据失败了")
                } else {
                    ToastUtils.showShort(info.errmsg)
                }
            }
        })
    }



    //创建试卷并进入答题页
    private fun apiTestpaperCreate(activity: Activity, name:String, placeWork:String, paperCount: Int){
        // Posts name and place_work to create a paper; unlike apiTestpaperGetPaper it adds no
        // paper_type extra.
        if (activity is AppActivity)activity.loadingPopup.show()
        val map = mutableMapOf<String, String>()
        map.put("name",name)
        map.put("place_work",placeWork)

        RxHtpp.rxPost("testPaper/create", map, object :HtppCallBack<MutableList<TestpaperCreateBean>> {
            override fun onTransition(json: String): BaseBean<MutableList<TestpaperCreateBean>> {
                return GsonUtils.fromJson(json, object : TypeToken<BaseBean<List<TestpaperCreateBean>>>() {}.type)
            }
            override fun onCall(info: BaseBean<MutableList<TestpaperCreateBean>>) {
                if (info.data == null) {
                    info.data = mutableListOf()
                }
                if (activity is AppActivity)activity.loadingPopup.dismiss()
                // On success the answer screen opens even for an empty list, with index 0.
                if (info.isSuccessful) {

                    var index = -1
                    for (i in 0 until info.data!!.size step(1)) {
                        if (StringUtils.isEmpty(info.data!!.get(i).answer)) {
                            index = i
                            break
                        }
                    }
                    KLog.i("TESTPAPER_GET_TEST_CONFIG", "index===$index")
                    if (index < 0) {
                        index = 0
                    }

                    val intent = Intent(activity, AnswerSubjectActivity::class.java)
                    intent.putExtra("data", GsonUtils.toJson(info.data!!))
                    intent.putExtra("paper_count", paperCount)
                    intent.putExtra("name", name)
                    intent.putExtra("place_work", placeWork)
                    intent.putExtra("index", index)
                    activity.startActivity(intent)
                } else {
                    ToastUtils.showShort(info.errmsg)
                }
            }
        })
    }

}
