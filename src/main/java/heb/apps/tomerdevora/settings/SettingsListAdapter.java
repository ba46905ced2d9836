/*
 * Inflates R.layout.list_item rows and fills each row's main and sub text from the adapter's own
 * list of items. The check box is shown only for ListItemCheckBox rows, where a click anywhere on
 * the row toggles it. After a row is filled, every onLoadListever registered for that position is
 * called with the row's ViewHolder, in the order they were registered. The holder is stored as the
 * row view's tag, so a recycled view brings its holder back.
 */
package heb.apps.tomerdevora.settings;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import heb.apps.tomerdevora.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsListAdapter extends ArrayAdapter<ListItem> {
        private Context context;
        /**
         * Gets one entry per getView call, including repeated draws of the same row, and is never
         * trimmed.
         */
        private List<ViewHolder> holders = new ArrayList<ViewHolder>();
        /**
         * Filled once in the constructor, and getView reads items from here by position.
         */
        private List<ListItem> ListItems= new ArrayList<ListItem>();
        /**
         * Each entry pairs a listener (the key) with the row position it applies to (the value);
         * several entries may share a position.
         */
        private List<KeyValue<onLoadListever, Integer>> itemsEvents = new ArrayList<KeyValue<onLoadListever, Integer>>();


        /**************************************** Init ****************************************/

        public SettingsListAdapter(Context context, int textViewResourceId,
                                ArrayList<ListItem> ListItemList) {
                super(context, textViewResourceId, ListItemList);
                this.context = context;
                this.ListItems.addAll(ListItemList);

        }



        /**************************************** getView ****************************************/

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

        	Log.v("ConvertView", String.valueOf(position)); 
        	 
                ViewHolder holder = null;
                if (convertView == null) {
                        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = vi.inflate(R.layout.list_item, null);
                        holder = new ViewHolder(context);
                        holder.mainText = (TextView) convertView.findViewById(R.id.main_text);
                        holder.subText = (TextView) convertView.findViewById(R.id.sub_text);
                        holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
                        holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
                        // Storing the holder on the view lets the else branch recover it without
                        // repeating the findViewById lookups.
                        convertView.setTag(holder);
                } else {
                        holder = (ViewHolder) convertView.getTag();
                        // A recycled row may come from a row whose check box was hidden and dropped.
                        holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
                }
                ListItem listItem = ListItems.get(position);
                holder.mainText.setText(listItem.getMainText());
                holder.subText.setText(listItem.getSubText());
                // Added again on every draw, so the list keeps growing as the list scrolls or
                // redraws.
                holders.add(holder);
                if (ListItemCheckBox.isThisClass(listItem)) {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        // A recycled box still carries the listener of the row it came from.
                        holder.checkBox.setOnCheckedChangeListener(null);
                        // The old listener was cleared first, so restoring the saved state here
                        // fires nothing; onLoad attaches the current listener further down.
                        holder.checkBox.setChecked(((ListItemCheckBox) listItem)
                                        .isSelected());
                        holder.checkBox.setTag(listItem);
                        // השורה הזו, ולא מיקום ברשימת holders שגדלה בכל קריאה
                        final ViewHolder rowHolder = holder;
        
                        // A row click flips the box and copies the new state into the item;
                        // because the box's listener is attached by onLoad, the flip also reaches
                        // that listener.
                        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        rowHolder.checkBox.setChecked(!rowHolder.checkBox.isChecked());
                                        ((ListItemCheckBox) listItem).setSelected(rowHolder.checkBox.isChecked());
                                }
                        });
                } else {
                        // Rows whose item is not a ListItemCheckBox hide the box, and their click
                        // handler is cleared.
                        holder.checkBox.setVisibility(View.GONE);
                        // A row recycled from a checkbox row must not keep its toggle.
                        holder.relativeLayout.setOnClickListener(null);
                        // Listeners for these positions get a null checkBox, which is why a
                        // recycled holder looks its box up again.
                        holder.checkBox = null;
                }

                // Runs after the row is filled and on every draw, so listeners see the final views
                // and re-attach their handlers each time.
                for(int i=0;i<itemsEvents.size();i++){
                        if(position==itemsEvents.get(i).getValue())
                                itemsEvents.get(i).getKey().onLoad(holder);
                }

                return convertView;

        }
/**
 * init to each item event after the getView.
 * you allow to get the all ViewHolder and works ev3rywhere
 * @param itemPosition
 * @param onLoad
 */
        public void setOnItemLoadListever(int itemPosition,onLoadListever onLoad){
                // The listener is stored with its position and only runs when getView draws that
                // position.
                KeyValue<onLoadListever, Integer> itemEvent = new KeyValue<onLoadListever, Integer>();
                itemEvent.setKey(onLoad);
                itemEvent.setValue(itemPosition);
                itemsEvents.add(itemEvent);
        }

        public interface onLoadListever{
                public void onLoad(SettingsListAdapter.ViewHolder holder);
        }

        /**
         * Extends View but is used only to carry a row's child views between getView and the
         * onLoad listeners.
         */
        public static class ViewHolder extends View {

                public RelativeLayout relativeLayout;
                public TextView mainText;
                public TextView subText;
                public CheckBox checkBox;

                public ViewHolder(Context context) {
                        super(context);
                }

        }

}
