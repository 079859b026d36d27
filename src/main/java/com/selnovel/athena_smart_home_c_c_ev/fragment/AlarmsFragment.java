/*
 * Lists alarm messages, which are the locally stored rows that have no user id. initData reads
 * every row on a pool thread, keeps those with an empty user id and posts them to a Handler, which
 * appends them to the list the adapter shows. onDelete, when its key matches, empties both that
 * list and the matching table rows.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.MessageAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.db.DBUtil;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.DeleteMessageListener;
import com.selnovel.athena_smart_home_c_c_ev.utils.Model;
import com.ralrito.common.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 : 报警消息的碎片
 */

public class AlarmsFragment extends BaseFragment implements DeleteMessageListener {


    private View view;
    private ListView message_lv;
    private MessageAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned; each
     * change needs notifyDataSetChanged.
     */
    private List<Notice> notices = new ArrayList<>();
    private int key;


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_messages_layout, container, false);
        return view;
    }

    @Override
    public void findView() {
        // Defaults to 1 when the argument is missing; onDelete compares against this value.
        key = getArguments().getInt("key", 1);
        message_lv = (ListView) view.findViewById(R.id.message_lv);
    }

    @Override
    public void initListener() {
        adapter = new MessageAdapter(getActivity(), notices);
        message_lv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Model.getInstance().getGlobalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                DBUtil dbUtil = new DBUtil(getActivity());
                List<Notice> notices2 = dbUtil.query();
                // A local list, so the worker thread never touches the one the adapter shows; the
                // Handler does the merge.
                List<Notice> notices = new ArrayList<>();
                for (int i = 0; i < notices2.size(); i++) {
                    if (TextUtils.isEmpty(notices2.get(i).getUserId())) {
                        notices.add(notices2.get(i));
                    }
                }
                // When no alarm rows exist, nothing is posted and the shown list stays as it was.
                if (notices.size() > 0) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = notices;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment; handleMessage uses the adapter set in initListener.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notices.addAll((List<Notice>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDelete(int currentKey) {
        // Only the fragment whose key matches reacts; the shown list is cleared before the rows,
        // and the deletion runs on the calling thread.
        if (currentKey == key) {
            //清空适配器
            notices.clear();
            adapter.notifyDataSetChanged();
            //清空本地数据的消息
            DBUtil dbUtil = new DBUtil(getActivity());
            // Only the rows without a user id, the ones this list shows, are deleted.
            dbUtil.delete(false);
        }
    }
}
