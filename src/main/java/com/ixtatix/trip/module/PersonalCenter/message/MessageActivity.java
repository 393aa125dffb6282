/*
 * Shows the user's message list. On create it looks up the message service, registers itself as
 * that service's observer and starts the request, with the title bar spinning until a reply comes.
 * A success reply carries a JSON string that is parsed into a list and handed to the adapter. A
 * failure, a body that parses to null or an empty list instead hides the list and shows the tip
 * view. The service must be fetched before the request goes out, which is why the two init steps
 * run in that order.
 */
package com.ixtatix.trip.module.PersonalCenter.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.web.ActionType;
import android.support.widget.CenterTextView;
import android.support.widget.ToastUtil;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.message.model.BaseMessageItem;
import com.ixtatix.trip.module.PersonalCenter.message.model.MessageItem;
import com.ixtatix.trip.module.PersonalCenter.message.service.MessageService;

import java.lang.reflect.Type;
import java.util.List;

public class MessageActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    @BindView(R.id.message_xrv)
    XRecyclerView mMessageXrv;
    @BindView(R.id.check_illegal_tip_ctv)
    CenterTextView mCheckIllegalTipCtv;
    private MessageAdapter messageAdapter;
    private MessageService messageService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.message_notify));
        // initService must come first, because initRecyclerView sends the request through
        // messageService and the listener has to be in place before any reply can arrive.
        initService();
        initRecyclerView();
    }

    private void initRecyclerView() {
        messageAdapter = new MessageAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageXrv.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, so the single request sent below is the screen's only load.
        mMessageXrv.setPullRefreshEnabled(false);
        mMessageXrv.setAdapter(messageAdapter);
        messageService.requestMessages();
        mTitleView.startLoading(this, true);

    }

    /**
     * The custom service name is not one of the Context service constants, which lint flags as
     * WrongConstant.
     */
    @SuppressLint("WrongConstant")
    private void initService() {
        messageService = (MessageService) getSystemService(MessageService.SERVICE_NAME);
        messageService.getServiceObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object data, ActionType actionType) {
        mTitleView.stopLoading(true);
        // The observer passes the raw response body, and it is cast to String here for parsing.
        showMessages((String) data);
    }

    @Override
    public void onFailure(String data, ActionType actionType) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(data);
        showEmptyTip();
    }

    private void showEmptyTip() {
        mMessageXrv.setVisibility(View.GONE);
        mCheckIllegalTipCtv.setVisibility(View.VISIBLE);
    }

    private void showMessages(String msgString) {
        // The anonymous TypeToken subclass captures the target type for Gson.
        Type type = new TypeToken<BaseMessageItem>() {
        }.getType();
        BaseMessageItem baseMessageItem = new Gson().fromJson(msgString, type);
        // Gson returns null for a null or empty body, and that case is handled the same way as an
        // empty list.
        if (baseMessageItem == null) {
            showEmptyTip();
            return;
        }
        List<MessageItem> messageItems = baseMessageItem.list;
        // A missing "list" field and a zero-length one both show the tip instead of the list.
        if (messageItems == null || messageItems.size() <= 0) {
            showEmptyTip();
            return;
        } else {
            mMessageXrv.setVisibility(View.VISIBLE);
            mCheckIllegalTipCtv.setVisibility(View.GONE);
            messageAdapter.addAllItem(messageItems);
        }
    }
}
