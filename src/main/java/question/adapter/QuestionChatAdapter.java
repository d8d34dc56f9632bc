/*
 * Renders a question's chat thread as four row kinds, split by sender type and by whether the
 * message carries an image. getItemViewType picks the kind from userType and the two image fields,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder picks its
 * branch by holder class, so the three methods must agree on the mapping. Text rows show the
 * message string. Image rows load the picture with Glide, and a tap opens an XPopup image viewer
 * with its save button turned off.
 */
package question.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMChatBean;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import app.imageviewer.ImageViewerLoader;

import java.util.List;

public class QuestionChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by every callback; it must be non-null, and edits appear only after a notify
     * call.
     */
    public List<OMChatBean> messages;

    public QuestionChatAdapter(List<OMChatBean> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        OMChatBean message = messages.get(position);
        // userType 0 selects the user layouts and any other value the system layouts; a row is an
        // image row when either pic or imageUri is non-null, so userType 0 with pic set gives 2
        // and userType 5 with neither gives 1.
        if (message.getUserType() == 0) {
            if (message.getPic() == null && message.getImageUri() == null) {
                return 0;
            } else {
                return 2;
            }
        } else {
            if (message.getPic() == null && message.getImageUri() == null) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The final else takes type 1 and any unknown type, giving it the system text layout.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.m_view_my_question_info_user_list_item, parent, false);
            holder = new UserTextViewHolder(view);
        } else if (2 == viewType) {
            view = inflater.inflate(R.layout.m_view_my_question_info_user_image_list_item, parent, false);
            holder = new UserImageViewHolder(view);
        } else if (3 == viewType) {
            view = inflater.inflate(R.layout.m_view_my_question_info_system_image_list_item, parent, false);
            holder = new SystemImageViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.m_view_my_question_info_system_list_item, parent, false);
            holder = new SystemTextViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OMChatBean message = messages.get(position);
        // Branches test the holder's class rather than the view type, so a new row kind needs a
        // holder class here as well as a type in the two methods above.
        if (holder instanceof UserTextViewHolder) {
            UserTextViewHolder textViewHolder = (UserTextViewHolder) holder;
            textViewHolder.messageText.setText(message.getMessage());
        } else if (holder instanceof UserImageViewHolder) {
            UserImageViewHolder imageViewHolder = (UserImageViewHolder) holder;
            // pic wins when both sources are set.
            if (message.getPic() != null) {
                Glide.with(imageViewHolder.itemView.getContext()).load(
                        message.getPic()
                ).into(imageViewHolder.imageView);

                // The listener is set again on each bind, so a recycled holder opens the image of
                // its current message.
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped ImageView is handed to the viewer as its source view, and
                        // ImageViewerLoader loads the image.
                        ImageViewerPopupView view = new XPopup.Builder(v.getContext())
                                .asImageViewer((ImageView) v, message.getPic(), new ImageViewerLoader());
                        // The save button is turned off before show(), so the viewer opens without
                        // it.
                        view.isShowSaveButton(false);
                        view.show();
                    }
                });

            } else if (message.getImageUri() != null) {
                // imageUri is used only when pic is null; if both were null nothing would load,
                // but getItemViewType gives such messages a text type, so they never reach an
                // image holder.
                Glide.with(imageViewHolder.itemView.getContext()).load(
                        message.getImageUri()
                ).into(imageViewHolder.imageView);
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewerPopupView view = new XPopup.Builder(v.getContext())
                                .asImageViewer((ImageView) v, message.getImageUri(), new ImageViewerLoader());
                        view.isShowSaveButton(false);
                        view.show();
                    }
                });
            }
        } else if (holder instanceof SystemImageViewHolder) {
            SystemImageViewHolder imageViewHolder = (SystemImageViewHolder) holder;
            // Same precedence as the user image row: pic first, then imageUri.
            if (message.getPic() != null) {
                Glide.with(imageViewHolder.itemView.getContext()).load(
                        message.getPic()
                ).into(imageViewHolder.imageView);

                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewerPopupView view = new XPopup.Builder(v.getContext())
                                .asImageViewer((ImageView) v, message.getPic(), new ImageViewerLoader());
                        view.isShowSaveButton(false);
                        view.show();
                    }
                });

            } else if (message.getImageUri() != null) {
                Glide.with(imageViewHolder.itemView.getContext()).load(
                        message.getImageUri()
                ).into(imageViewHolder.imageView);
                Glide.with(imageViewHolder.itemView.getContext()).load(
                        message.getImageUri()
                ).into(imageViewHolder.imageView);
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewerPopupView view = new XPopup.Builder(v.getContext())
                                .asImageViewer((ImageView) v, message.getImageUri(), new ImageViewerLoader());
                        view.isShowSaveButton(false);
                        view.show();
                    }
                });
            }
        } else {
            // Only SystemTextViewHolder reaches here, since onCreateViewHolder creates no other
            // holder kind.
            SystemTextViewHolder textViewHolder = (SystemTextViewHolder) holder;
            textViewHolder.messageText.setText(message.getMessage());
        }
    }

    public static class UserTextViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public UserTextViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.question_message_text);
        }
    }

    public static class SystemTextViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public SystemTextViewHolder(View itemView) {
            super(itemView);
            // The user and system text layouts share the question_message_text id, so both holders
            // find their view the same way.
            messageText = itemView.findViewById(R.id.question_message_text);
        }
    }

    public static class UserImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public UserImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.question_image);
        }
    }

    public static class SystemImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SystemImageViewHolder(View itemView) {
            super(itemView);
            // Both image layouts expose the same question_image id, matching UserImageViewHolder.
            imageView = itemView.findViewById(R.id.question_image);
        }
    }

}
