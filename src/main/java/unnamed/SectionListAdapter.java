/*
 * Backs an expandable list in which each group is a numbered title with exactly one child showing
 * its text. childTexts sets the group count and supplies each child's text by group index.
 * groupTitles supplies the titles, so it needs at least as many entries as childTexts. Group and
 * child views are inflated anew on every call rather than recycled, and observer registration is
 * ignored, so later changes to the lists are not pushed to the view.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

import java.util.ArrayList;
import java.util.List;

public class SectionListAdapter implements ExpandableListAdapter {
	
     private String title;
     private LayoutInflater inflater;
     private List<String> sectionNames = new ArrayList<String>();
     private List<String> sectionValues = new ArrayList<String>();
     private List<View> groupViews = new ArrayList<View>();
     private List<GroupViewHolder> groupHolders = new ArrayList<GroupViewHolder>();
     private List<String> childTexts = new ArrayList<String>();
     private List<String> groupTitles = new ArrayList<String>();
     private Context context;

     class GroupViewHolder {
         public TextView iconView;
         public TextView titleView;
         public TextView arrowView;
         public TextView lineView;
     }
     
     public SectionListAdapter(Context appContext, List<String> childTexts,List<String> groupTitles) {
         context = appContext;
         this.childTexts = childTexts;
         this.groupTitles=groupTitles;
     }
     
     private String getResourceString(int resourceId){
         return context.getResources().getString(resourceId);
     }

     /**
      * Observers are not kept, so the list widget is never told of data changes and sees new data
      * only when it asks for views again.
      */
     @Override
     public void registerDataSetObserver(DataSetObserver observer) {
         // do nothing
     }

     @Override
     public void unregisterDataSetObserver(DataSetObserver observer) {
         // do nothing
     }

     @Override
     public int getGroupCount() {
         return childTexts.size();
     }

     @Override
     public int getChildrenCount(int groupPosition) {
         // Every group has exactly one child, shown with the text at the same index in childTexts.
         return 1;
     }

     @Override
     public Object getGroup(int groupPosition) {
    	 return groupTitles.get(groupPosition);
     }
     @Override
     public Object getChild(int groupPosition, int childPosition) {
         return null;
     }

     /**
      * All group, child and combined ids are 0 and hasStableIds is false, so ids cannot tell rows
      * apart.
      */
     @Override
     public long getGroupId(int groupPosition) {
         return 0;
     }
     @Override
     public long getChildId(int groupPosition, int childPosition) {
         return 0;
     }

     @Override
     public boolean hasStableIds() {
         return false;
     }

     @Override
     public View getGroupView(int groupPosition, boolean isExpanded,
             View convertView, ViewGroup parent) {
             // convertView is ignored and a fresh view is inflated each time, so all the state
             // below is set on a new view.
             inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
             convertView = inflater.inflate(R.layout.item_exlist_group, null);

             TextView iconTV = (TextView) convertView.findViewById(R.id.icon);
             TextView titleTV = (TextView) convertView.findViewById(R.id.title);
             TextView arrowTV = (TextView) convertView.findViewById(R.id.i);
             TextView lineTV = (TextView) convertView.findViewById(R.id.line);
             // Pads the one-based number to two digits: position 0 shows "01", 8 shows "09" and 9
             // shows "10".
             if(groupPosition<9)
             {
                 iconTV.setText("0" +(groupPosition+1)); 
            	 
             }else{
            	 iconTV.setText("" +(groupPosition+1));
             }
             Drawable drawable=context.getResources().getDrawable(R.drawable.angle);
             arrowTV .setBackground(drawable);
             // The arrow drawable is applied but kept invisible, so it still takes up its space in
             // the row.
             arrowTV.setVisibility(View.INVISIBLE);
             titleTV.setText(groupTitles.get(groupPosition));
             lineTV.setVisibility(View.VISIBLE);
             // Each child view and the row itself are tagged with the boxed group position, so
             // code holding any of these views can find its group.
             arrowTV.setTag(groupPosition);
             iconTV.setTag(groupPosition);
             titleTV.setTag(groupPosition);
             lineTV.setTag(groupPosition);
             convertView.setTag(groupPosition);
         return convertView;
     }

     @Override
     public View getChildView(int groupPosition, int childPosition,
             boolean isLastChild, View convertView, ViewGroup parent) {
         final LinearLayout itemTextView;
         final TextView childText;
         
         // Also inflates a new child view on every call. childPosition is not used, since each
         // group has a single child.
         LayoutInflater infalInflater = (LayoutInflater) context
                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         itemTextView = (LinearLayout) infalInflater.inflate(R.layout.item_exlist_child, null);

             childText = (TextView) itemTextView.findViewById(R.id.text);

         childText.setText(childTexts.get(groupPosition));
         return itemTextView;
     }

     @Override
     public boolean isChildSelectable(int groupPosition, int childPosition) {
         return false;
     }

     @Override
     public boolean areAllItemsEnabled() {
         return false;
     }

     /**
      * Reports non-empty even when childTexts has no entries.
      */
     @Override
     public boolean isEmpty() {
         return false;
     }

     @Override
     public void onGroupExpanded(int groupPosition) {
     }

     @Override
     public void onGroupCollapsed(int groupPosition) {
     }

     @Override
     public long getCombinedChildId(long groupId, long childId) {
         return 0;
     }

     @Override
     public long getCombinedGroupId(long groupId) {
         return 0;
     }
 }
