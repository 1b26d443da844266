/*
 * Mirrors one trip's message list in the realtime database into a RecyclerView. onCreate wires the
 * adapter, then attaches messageListener, whose onChildAdded appends each message and scrolls to
 * the end; onDestroy detaches it. sendMessage only pushes to the database and clears the input,
 * and the list updates through the same listener, so sent and received messages take one path.
 */
package com.driver.toncab.modules.chatModule;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityChatBinding;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.Localizer;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Chat with the rider of a trip, kept in the realtime database under
 * ref_TripChat/{trip_id}/messages beside the members Controller.createReferenceForTripChat adds.
 * Opened with extra "trip_id" (the trip's chat id) from the call sheet and from the chat push.
 */
public class ChatActivity extends BaseCompatActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();
    private ActivityChatBinding binding;
    private DatabaseReference messagesRef;
    private final ChatAdapter chatAdapter = new ChatAdapter();

    /**
     * Gets every stored message once, then each new one, the driver's own included.
     */
    private final ChildEventListener messageListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            // getValue maps the snapshot's keys onto ChatMessage's public fields by name, so the
            // stored keys must match those field names.
            chatAdapter.addMessage(snapshot.getValue(ChatMessage.class));
            // After the add the count is at least one, so the index is the new last row: the third
            // message scrolls to position 2.
            binding.messagesView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }

        // Edits, deletions and moves are not reflected in the list.
        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            Log.e(TAG, "onCancelled: " + error.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitle.setText(Localizer.getLocalizerString("k_s5_chat_with_rider"));
        binding.recancel.setOnClickListener(v -> finish());
        binding.messagesView.setLayoutManager(new LinearLayoutManager(this));
        binding.messagesView.setAdapter(chatAdapter);
        binding.sendButton.setOnClickListener(v -> sendMessage());

        messagesRef = Controller.getInstance().getmDatabase().child("ref_TripChat")
                .child(getIntent().getStringExtra("trip_id")).child("messages");
        // The adapter and layout manager are set before this, because onChildAdded scrolls the
        // view as soon as the stored messages arrive.
        messagesRef.addChildEventListener(messageListener);
    }

    @Override
    protected void onDestroy() {
        // Without removal, the listener would keep calling into this destroyed screen's views when
        // later messages arrive.
        messagesRef.removeEventListener(messageListener);
        super.onDestroy();
    }

    /**
     * Blank text is not sent. The list shows the message when the database reports it.
     */
    private void sendMessage() {
        // Trimming makes input of only spaces count as empty, so it is dropped.
        String text = binding.messageArea.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Driver driver = Controller.getInstance().getLoggedDriver();
        ChatMessage message = new ChatMessage();
        message.message = text;
        // The sender is tagged with the logged-in driver's Firebase id and name, and is_user false
        // marks the message as the driver's.
        message.user_id = driver.getFire_id();
        message.user_name = driver.getD_name(true);
        message.time = AppUtil.getCurrentDateInGMTZeroInServerFormat();
        message.is_user = false;
        // push creates a new child key, so each send becomes its own entry under messages.
        messagesRef.push().setValue(message);
        binding.messageArea.setText("");
    }
}
