/*
 * Holds messages in an in-memory list that grows only through addMessage. Each call notifies just
 * the inserted row, so RecyclerView updates only that row. Every row uses the same right-side item
 * layout, whoever the sender is.
 */
package com.driver.toncab.modules.chatModule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.databinding.ChatItemRightBinding;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows in the order the messages arrive: sender name, text and local time.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final List<ChatMessage> messages = new ArrayList<>();

    public void addMessage(ChatMessage message) {
        messages.add(message);
        // The new row's position is the old size: adding a fourth message notifies position 3.
        notifyItemInserted(messages.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChatItemRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        holder.binding.userName.setText(message.user_name);
        holder.binding.messageBody.setText(message.message);
        // The stored time is in server format and is converted to the device's local time for
        // display.
        holder.binding.time.setText(Utils.convertServerDateToAppLocalTime(message.time));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Keeps the row's binding so onBindViewHolder sets text without looking views up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatItemRightBinding binding;

        ViewHolder(ChatItemRightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
