/*
 * Receives Umeng push messages and passes trip updates on to the app through EventBus. The "body"
 * extra is parsed as JSON into a UMessage and logged, and then its custom payload is parsed again
 * for an integer "type" and a "data" string. For type 1, Gson turns the data into a TripPushEvent,
 * which is posted wrapped in PushEvents.DataEvent. Any JSONException is printed and the message is
 * dropped.
 */
package com.ixtatix.trip.umengservice;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.ixtatix.trip.helper.event.PushEvents;
import com.ixtatix.trip.module.trip.data.entity.TripPushEvent;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushOlaService  extends UmengMessageService{
    private static final String logTag = PushOlaService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no component can bind to this service.
        return null;
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(message));
            LogUtil.i(logTag,"message="+message);      //消息体
            LogUtil.i(logTag,"custom="+uMessage.custom);    //自定义消息的内容
            LogUtil.i(logTag,"title="+uMessage.title);      //通知标题
            LogUtil.i(logTag,"text="+uMessage.text);        //通知内容
            // A message without a custom payload carries no event and ends here.
            if(uMessage== null||uMessage.custom== null){
              return;
            }
            JSONObject dataObject =new JSONObject(uMessage.custom);
            // When "type" is absent, the -1 default leaves json null and no case matches.
            int type =dataObject.optInt("type",-1);
            String json =null;
            if(type!=-1){
                json =dataObject.optString("data");
            }

            // Any type other than 1 is ignored.
            switch (type){
                case 1:
                    TripPushEvent tripPushEvent =new Gson().fromJson(json,TripPushEvent.class);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvents.DataEvent(tripPushEvent));
                break;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
