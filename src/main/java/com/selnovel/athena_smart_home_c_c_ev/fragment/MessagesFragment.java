/*
 * Lists stored notices in a ListView. initData reads all notices from the database on the shared
 * thread pool and keeps those that have a user id. It hands a non-empty result to a Handler, which
 * appends it to the list the adapter shows. onDelete empties both the shown list and the stored
 * notices when the given key matches this fragment's key.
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

public class MessagesFragment extends BaseFragment implements DeleteMessageListener {
    private View view;
    private ListView message_lv;
    private MessageAdapter adapter;
    /**
     * The adapter holds this same list, so changes to it appear after notifyDataSetChanged.
     */
    private List<Notice> notices = new ArrayList<>();
    /**
     * Taken from the arguments, or 2 when none is given; onDelete compares against it.
     */
    private int key;
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_messages_layout, container, false);
        return view;
    }

    @Override
    public void findView() {
        key = getArguments().getInt("key", 2);
        message_lv = (ListView) view.findViewById(R.id.message_lv);
    }

    @Override
    public void initListener() {
        adapter = new MessageAdapter(getActivity(), notices);
        message_lv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The database read runs off the calling thread, and its results come back only through
        // handler.
        Model.getInstance().getGlobalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                DBUtil dbUtil = new DBUtil(getActivity());
                List<Notice> query = dbUtil.query();
                List<Notice> currentNotices = new ArrayList<>();

                // Keep only notices that belong to a user
                for (int i = 0; i < query.size(); i++) {
                    if (!TextUtils.isEmpty(query.get(i).getUserId())) {
                        currentNotices.add(query.get(i));
                    }
                }
                // An empty result sends nothing, so the list stays as it was.
                if (currentNotices.size() > 0) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = currentNotices;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * fragment. Case 1 needs adapter to have been set by initListener.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Appends rather than replaces, so each successful load adds its rows to those
                    // already shown.
                    notices.addAll((List<Notice>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDelete(int key) {
        if (key == this.key) {
            notices.clear();
            adapter.notifyDataSetChanged();
            DBUtil dbUtil = new DBUtil(getActivity());
            dbUtil.delete(true);
        }
    }



}
