/*
 * Maps layout resources and view tags to the data-binding classes for this app's layouts, and maps
 * binding-variable ids back to their names. getDataBinder picks the binding class for a layout id
 * and binds it to a view that is already inflated. getLayoutId turns a root view's tag string into
 * that same layout id, so a caller can go from tag to id to binding. convertBrIdToString reads the
 * private InnerBrLookup table, whose positions follow the integer constants in BR. The class holds
 * no per-instance state, so one instance can serve every lookup.
 */
package android.databinding;

import android.view.View;

import com.galtevo.databinding.ActivityDashboardBinding;
import com.galtevo.databinding.ActivityLoginBinding;
import com.galtevo.databinding.ActivityMediaMonitorAddBinding;
import com.galtevo.databinding.ActivityMediaMonitorDetailBinding;
import com.galtevo.databinding.ActivityMyDsrAddBinding;
import com.galtevo.databinding.ActivityMyDsrDetailBinding;
import com.galtevo.databinding.ActivityMyTaskAddBinding;
import com.galtevo.databinding.ActivityMyTaskDetailBinding;
import com.galtevo.databinding.ActivityNotificationDetailBinding;
import com.galtevo.databinding.ActivityOtpBinding;
import com.galtevo.databinding.AppBarBaseBinding;
import com.galtevo.databinding.ContentBaseBinding;
import com.galtevo.databinding.FragDashboardBinding;
import com.galtevo.databinding.FragMediaMonitoringBinding;
import com.galtevo.databinding.FragMyDsrBinding;
import com.galtevo.databinding.FragMyTaskBinding;
import com.galtevo.databinding.FragMyTravelBinding;
import com.galtevo.databinding.FragNotificationBinding;
import com.galtevo.databinding.FragSyncBinding;
import com.galtevo.databinding.RowDrawerHeaderBinding;
import com.galtevo.databinding.RowMediaMonitoringBinding;
import com.galtevo.databinding.RowMyDsrBinding;
import com.galtevo.databinding.RowMyTaskBinding;
import com.galtevo.databinding.RowNotificationBinding;
import com.galtevo.databinding.RowSyncBinding;
import com.galtevo.databinding.ToolbarWithoutTabsBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Each case passes the view and the optional binding component to the static bind method of the
   * class for that layout; for example, R.layout.frag_sync yields a FragSyncBinding. The view must
   * be the root inflated from that same layout, because the id alone decides which class is built.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  com.galtevo.R.layout.activity_dashboard:return ActivityDashboardBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_login:return ActivityLoginBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_media_monitor_add:return ActivityMediaMonitorAddBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_media_monitor_detail:return ActivityMediaMonitorDetailBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_my_dsr_add:return ActivityMyDsrAddBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_my_dsr_detail:return ActivityMyDsrDetailBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_my_task_add:return ActivityMyTaskAddBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_my_task_detail:return ActivityMyTaskDetailBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_notification_detail:return ActivityNotificationDetailBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.activity_otp:return ActivityOtpBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.app_bar_base:return AppBarBaseBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.content_base:return ContentBaseBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_dashboard:return FragDashboardBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_media_monitoring:return FragMediaMonitoringBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_my_dsr:return FragMyDsrBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_my_task:return FragMyTaskBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_my_travel:return FragMyTravelBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_notification:return FragNotificationBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.frag_sync:return FragSyncBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.row_drawer_header:return RowDrawerHeaderBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.row_media_monitoring:return RowMediaMonitoringBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.row_my_dsr:return RowMyDsrBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.row_my_task:return RowMyTaskBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.row_notification:return RowNotificationBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.row_sync:return RowSyncBinding.bind(view, bindingComponent);
      case  com.galtevo.R.layout.toolbar_without_tabs:return ToolbarWithoutTabsBinding.bind(view, bindingComponent);
    }
    // Layout ids not listed above fall through to null, so callers must check the result before
    // using it.
    return null;
  }
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Resolves a root view tag such as "layout/frag_sync_0" to its layout resource id. It returns 0
   * when the tag is null or unknown, and callers treat 0 as the not-found value.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode keeps the lookup to a single integer switch, where each case
    // constant is the hash of one known tag.
    final int code = tag.hashCode();
    switch(code) {
      case -2067636842: {
        // The hash only narrows the match and equals confirms it, since another string with the
        // same hash would otherwise return the wrong layout. On a mismatch, break falls through to
        // the final return 0.
        if(tag.equals("layout/row_sync_0")) {
          return  com.galtevo.R.layout.row_sync;
        }
        break;
      }
      case -1854838310: {
        if(tag.equals("layout/activity_dashboard_0")) {
          return  com.galtevo.R.layout.activity_dashboard;
        }
        break;
      }
      case -1646479247: {
        if(tag.equals("layout/activity_otp_0")) {
          return  com.galtevo.R.layout.activity_otp;
        }
        break;
      }
      case -1104247692: {
        if(tag.equals("layout/activity_my_task_detail_0")) {
          return  com.galtevo.R.layout.activity_my_task_detail;
        }
        break;
      }
      case -836538430: {
        if(tag.equals("layout/row_drawer_header_0")) {
          return  com.galtevo.R.layout.row_drawer_header;
        }
        break;
      }
      case -723926037: {
        if(tag.equals("layout/row_my_dsr_0")) {
          return  com.galtevo.R.layout.row_my_dsr;
        }
        break;
      }
      case -525384801: {
        if(tag.equals("layout/row_my_task_0")) {
          return  com.galtevo.R.layout.row_my_task;
        }
        break;
      }
      case -521872307: {
        if(tag.equals("layout/activity_media_monitor_detail_0")) {
          return  com.galtevo.R.layout.activity_media_monitor_detail;
        }
        break;
      }
      case -508656151: {
        if(tag.equals("layout/frag_my_dsr_0")) {
          return  com.galtevo.R.layout.frag_my_dsr;
        }
        break;
      }
      case -482362208: {
        if(tag.equals("layout/activity_my_task_add_0")) {
          return  com.galtevo.R.layout.activity_my_task_add;
        }
        break;
      }
      case -400395695: {
        if(tag.equals("layout/app_bar_base_0")) {
          return  com.galtevo.R.layout.app_bar_base;
        }
        break;
      }
      case -253078066: {
        if(tag.equals("layout/activity_my_dsr_add_0")) {
          return  com.galtevo.R.layout.activity_my_dsr_add;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return  com.galtevo.R.layout.activity_login;
        }
        break;
      }
      case -146859161: {
        if(tag.equals("layout/activity_media_monitor_add_0")) {
          return  com.galtevo.R.layout.activity_media_monitor_add;
        }
        break;
      }
      case -30230321: {
        if(tag.equals("layout/toolbar_without_tabs_0")) {
          return  com.galtevo.R.layout.toolbar_without_tabs;
        }
        break;
      }
      case 33114870: {
        if(tag.equals("layout/frag_my_travel_0")) {
          return  com.galtevo.R.layout.frag_my_travel;
        }
        break;
      }
      case 79613414: {
        if(tag.equals("layout/row_notification_0")) {
          return  com.galtevo.R.layout.row_notification;
        }
        break;
      }
      case 416460365: {
        if(tag.equals("layout/content_base_0")) {
          return  com.galtevo.R.layout.content_base;
        }
        break;
      }
      case 501625990: {
        if(tag.equals("layout/activity_my_dsr_detail_0")) {
          return  com.galtevo.R.layout.activity_my_dsr_detail;
        }
        break;
      }
      case 607935870: {
        if(tag.equals("layout/row_media_monitoring_0")) {
          return  com.galtevo.R.layout.row_media_monitoring;
        }
        break;
      }
      case 833460580: {
        if(tag.equals("layout/frag_notification_0")) {
          return  com.galtevo.R.layout.frag_notification;
        }
        break;
      }
      case 1262192404: {
        if(tag.equals("layout/frag_sync_0")) {
          return  com.galtevo.R.layout.frag_sync;
        }
        break;
      }
      case 1294771947: {
        if(tag.equals("layout/activity_notification_detail_0")) {
          return  com.galtevo.R.layout.activity_notification_detail;
        }
        break;
      }
      case 1572682236: {
        if(tag.equals("layout/frag_media_monitoring_0")) {
          return  com.galtevo.R.layout.frag_media_monitoring;
        }
        break;
      }
      case 1580530365: {
        if(tag.equals("layout/frag_dashboard_0")) {
          return  com.galtevo.R.layout.frag_dashboard;
        }
        break;
      }
      case 1853014369: {
        if(tag.equals("layout/frag_my_task_0")) {
          return  com.galtevo.R.layout.frag_my_task;
        }
        break;
      }
    }
    // Example: "layout/frag_sync_0" lands in its case, passes equals and returns
    // R.layout.frag_sync. Any other suffix, such as "_1", either matches no case or fails the
    // equals test, so it ends here with 0.
    return 0;
  }
  /**
   * Converts a binding-variable id from BR into its name by indexing sKeys; for example,
   * BR.taskModel is 4 and sKeys[4] is "taskModel".
   */
  String convertBrIdToString(int id) {
    // Out-of-range ids return null instead of throwing. With five names the valid ids are 0 to 4,
    // so both 5 and -1 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holds the variable names in the same order as the BR constants, from _all at 0 to taskModel at
   * 4. Adding a variable means keeping both lists aligned, or ids will resolve to the wrong names.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "dsrModel",
      "mediaMonitorModel",
      "notification",
      "taskModel"};
  }
}
