package shared.sdk.core.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.model.Ticket;
import com.meldelia.levelup.core.model.factory.json.TicketJsonFactory;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.activity.LevelUpSupportActivity;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * The support form's submit button: sends the typed message, with the picked category (none for
 * the blank first row), as a support ticket to {@code POST v15/tickets}. The
 * {@link LevelUpSupportActivity.SupportTicketSubmitCallback} confirms a ticket the platform took;
 * a refused one shows the platform's error.
 */
public final class SupportSubmitClickListener implements View.OnClickListener {

    @NonNull
    private final LevelUpSupportActivity activity;

    public SupportSubmitClickListener(@NonNull final LevelUpSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final int index = activity.selectedCategoryIndex;
        // Index 0 is the blank first row, so it sends no category. Any other row sends its item's
        // toString as the category.
        final Object category = index > 0 ? activity.getCategorySpinner().getItemAtPosition(index) : null;
        // The message is sent as typed; nothing here checks for an empty one.
        final Ticket ticket = new Ticket(activity.binding.feedbackText.getText().toString(),
                category == null ? null : category.toString());

        // The request is given the application context, so it holds no reference to the activity.
        final Context context = activity.getApplicationContext();
        final ApiRequest request = new ApiRequest(context, HttpMethod.POST, "v15", "tickets", null,
                new TicketJsonFactory().toRequestSerializer(ticket), new ApiResponseHandler());
        // One ticket at a time: a second tap while one is on its way adds no second worker.
        LevelUpWorkerFragment.add(activity.getSupportFragmentManager(), request,
                new LevelUpSupportActivity.SupportTicketSubmitCallback());
    }
}
