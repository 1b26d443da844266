/*
 * Loads the driver's notifications from the server into a list that the inner adapter reads
 * directly. The list is reloaded on three triggers: opening the screen, a new intent while the
 * screen is on top, and a "notif_receiver" broadcast. Each load replaces the list only on a
 * successful reply, and the empty-state text then follows whatever the list holds. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives as long as the screen. Tapping
 * a row hands its title and message to NotificationDetailsActivity.
 */
package com.driver.toncab.modules.notificationsModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.databinding.ActivityNotificationBinding;
import com.driver.toncab.databinding.DialogNotificationBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.Constants;
import com.driver.toncab.webservice.ServerApiCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The driver's notifications from the server, newest as the server orders them; a row opens its
 * details. A general push that arrives while the list is open ("notif_receiver") is shown in a
 * dialog and the list is loaded again.
 */
public class NotificationActivity extends BaseCompatActivity {

    private static final String TAG = NotificationActivity.class.getSimpleName();
    private ActivityNotificationBinding binding;
    private final List<JSONObject> notifications = new ArrayList<>();
    private final NotificationAdapter notificationAdapter = new NotificationAdapter();

    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The pushed message is shown at once, while the list reloads from the server to
            // include it.
            showNotificationDialog(intent.getStringExtra("message"));
            getNotifications();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textView14.setText(Localizer.getLocalizerString("k_15_s4_a1_notifications"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_1_s17_rests_nt_fnd"));
        binding.notiBack.setOnClickListener(v -> finish());
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.notRec.setAdapter(notificationAdapter);

        getNotifications();
        // Registered after the first load has started; broadcasts sent before this point don't
        // reach this screen.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(notificationReceiver, new IntentFilter("notif_receiver"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopened from a push while on top: the new notification is on the server by now.
        getNotifications();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the receiver from opening dialogs on a finished activity.
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    private void getNotifications() {
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, new HashMap<>(), Constants.Urls.URL_USER_GET_NOTIFICATION, (data, isUpdate, error) -> {
            hideProgressBar();
            // On a failed reply the previous list is kept as it was, and only the empty text is
            // recomputed from it.
            if (isUpdate) {
                // Clearing before parsing means a reply that fails partway keeps the entries read
                // so far: if the third item is not an object, two rows show.
                notifications.clear();
                try {
                    JSONArray response = new JSONObject(data.toString()).getJSONArray("response");
                    for (int i = 0; i < response.length(); i++) {
                        notifications.add(response.getJSONObject(i));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getNotifications: " + e.getMessage(), e);
                }
                // Called even after a parse error, so the view matches whatever the list holds.
                notificationAdapter.notifyDataSetChanged();
            }
            // Runs on every reply, so the no-result text shows after a failed first load that
            // leaves the list empty.
            binding.tvNoResult.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private void showNotificationDialog(String message) {
        DialogNotificationBinding dialogBinding = DialogNotificationBinding.inflate(getLayoutInflater());
        // The dialog is created before the OK listener is set, so the lambda can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_15_s4_a1_notifications"));
        dialogBinding.notiDialogMessage.setText(message);
        // A general notification belongs to no trip, so there is no chat to open.
        dialogBinding.notiDialogViewChat.setVisibility(View.GONE);
        // The separator goes with the chat button, leaving only OK.
        dialogBinding.viewSaprator.setVisibility(View.GONE);
        dialogBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_Ok"));
        dialogBinding.notiDialogOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Rows show the title and how long ago the notification was sent.
     */
    private class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's two-line row supplies text1 for the title and text2 for the time.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
            // found by id on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // optString gives an empty title when the title is missing, and null when the created
            // time is missing, which getTimeForNotification then receives.
            JSONObject notification = notifications.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(notification.optString("title"));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(Utils.getTimeForNotification(notification.optString("created", null)));
            // The click listener is set on every bind, so a recycled row opens the notification it
            // currently shows.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(NotificationActivity.this, NotificationDetailsActivity.class)
                    .putExtra("title", notification.optString("title"))
                    .putExtra("message", notification.optString("message"))));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }
}
