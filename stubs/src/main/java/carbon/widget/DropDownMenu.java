// Stand-in for carbon.widget.DropDownMenu of the Carbon library, which no registry serves: the popup
// list a DropDown opens, holding its items, the selected item, the selection mode and the anchor view.
package carbon.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends PopupWindow {
    private final Adapter menuAdapter = new Adapter();
    private Object selectedItem;
    private Object selectionMode;
    private View anchor;

    public DropDownMenu(Context context) {
        super(context);
        FrameLayout container = new FrameLayout(context);
        container.setId(carbon.R.id.carbon_popupContainer);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(menuAdapter);
        container.addView(list);
        setContentView(container);
        setFocusable(true);
    }

    public Adapter getMenuAdapter() {
        return menuAdapter;
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Object selectedItem) {
        this.selectedItem = selectedItem;
    }

    public Object getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(Object selectionMode) {
        this.selectionMode = selectionMode;
    }

    public View getAnchor() {
        return anchor;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /** Shows each item as a line of text. */
    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> items = new ArrayList<>();

        public List<Object> getItems() {
            return items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            android.widget.TextView text = new android.widget.TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((android.widget.TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
