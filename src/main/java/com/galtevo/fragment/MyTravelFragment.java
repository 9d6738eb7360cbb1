/*
 * Shows the user's recorded travel points for a chosen date range on a Google map, with the total
 * distance between consecutive points. onCreateView binds the layout, and init puts a
 * SupportMapFragment into map_container. When the map is ready and the activity reports internet,
 * webCallGetMyTeavels fetches points for the from and to dates shown in two text fields. Both
 * fields start at today, and a tap on either opens a date picker whose bounds depend on the other
 * field; picking a date fetches again. A non-empty result is drawn by setUpMap as markers, a red
 * polyline and a fitted camera, while an empty result or an error falls back to
 * setUpCurrentLocationMap.
 */
package com.galtevo.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonObject;
import com.galtevo.R;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.databinding.FragMyTravelBinding;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.sync.helperstub.travel.MyTravelHelper;
import com.galtevo.sync.helperstub.travel.MyTravelListingAPIRequestModel;
import com.galtevo.sync.helperstub.travel.MyTravelListingAPIResponseModel;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.sync.helperstub.travel.MyTravelSyncRequestModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for both date fields and as the marker click listener for the map.
 */
public class MyTravelFragment extends Fragment implements View.OnClickListener, GoogleMap.OnMarkerClickListener {

    DashboardActivity mActivity;
    FragMyTravelBinding mBinding;
    FragmentTransaction fragTransaction;
    /**
     * Null until onMapReady runs; setUpMap and setUpCurrentLocationMap dereference it, so they
     * must only be called after that.
     */
    private GoogleMap mGoogleMap;
    MyTravelHelper mMyTravelHelper;

    /**
     * Set once in init to today's year, zero-based month and day; every date picker opens on
     * these, not on the date already in the field.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    Calendar c;
    DatePickerDialog dpd;
    /**
     * Holds the subscription of the latest fetch; each new fetch replaces it in onSubscribe.
     */
    Disposable mDisposable;


    public MyTravelFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_my_travel, container, false);
        // DataBindingUtil.bind attaches the generated binding to the inflated view, and init uses
        // that binding, so this must come first.
        mBinding = DataBindingUtil.bind(view);
        // The cast means this fragment must be hosted by DashboardActivity, whose internet check
        // and failure message are used later.
        mActivity = (DashboardActivity) getActivity();
        // Needed so onCreateOptionsMenu is called, which then clears the menu.
        setHasOptionsMenu(true);
        init();
        return view;
    }

    private void init() {
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // A new map fragment is created on each onCreateView, so returning to this screen gives a
        // fresh map and a fresh fetch.
        SupportMapFragment mapFragment = new SupportMapFragment();
        changeFragment(mapFragment);
        // The first fetch starts only from this callback, so mGoogleMap is already set when its
        // result arrives.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googlemap) {
                mGoogleMap = googlemap;
                // Offline, nothing is fetched here and the map stays empty until a date is picked.
                if (mActivity.checkInternetOption()){
                    webCallGetMyTeavels();
                }
            }
        });

        //Set Today Date On edittext
        String startDate = CM.getCurrentDate("dd MMM yyyy");
        // Both fields hold the same day in "dd MMM yyyy"; onClick parses this format, and the same
        // text is sent as startDate and endDate.
        mBinding.mytaskEdtFromdate.setText(startDate);
        mBinding.mytaskEdtTodate.setText(startDate);

        mBinding.mytaskEdtFromdate.setOnClickListener(this);
        mBinding.mytaskEdtTodate.setOnClickListener(this);
    }

    @SuppressLint("CommitTransaction")
    private void changeFragment(Fragment frag) {
        // The map fragment is a child of this fragment, so it lives and goes with this fragment's
        // view, which holds R.id.map_container.
        fragTransaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding the new one.
        fragTransaction.replace(R.id.map_container, frag);
        fragTransaction.commit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Integer postion = (Integer) marker.getTag();

        // Returning false lets the map do its default handling, showing the marker's info window
        // with its date title and moving the camera to it.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Removing every item hides whatever the activity put in the menu while this screen is
            // shown.
            menu.clear();
        }
    }

    @Override
    public void onClick(View view) {

        Calendar cal = Calendar.getInstance();
        long todayMilisecond = cal.getTimeInMillis();
        if (view == mBinding.mytaskEdtFromdate) {
            // For the from-date picker the current to-date is passed as mindate with IsFrom false,
            // so the from-date cannot fall after the to-date.
            long milisecond = CM.convertStringDateToMiliSecond(mBinding.mytaskEdtTodate.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.mytaskEdtFromdate, todayMilisecond, milisecond, false);
        } else if (view == mBinding.mytaskEdtTodate) {
            long minDate = CM.convertStringDateToMiliSecond(mBinding.mytaskEdtFromdate.getText().toString().trim(), "dd MMM yyyy");
            // The to-date picker gets the from-date as mindate with IsFrom true, so the to-date
            // cannot fall before the from-date.
            DatePickerDialog(mBinding.mytaskEdtTodate, todayMilisecond, minDate, true);
        }
    }

    /**
     * milisecond is unused; IsFrom true means the to-date field is being edited despite the name.
     * For the to-date, a mindate of 0 means no lower bound, only the upper bound of now; for the
     * from-date, mindate is the upper bound.
     */
    public void DatePickerDialog(final AppCompatEditText appCompatEditText, final long milisecond, final long mindate, final boolean IsFrom) {
        String strDate = appCompatEditText.getText().toString().trim();
        if (strDate != null && strDate.length() > 0) {
            CM.convertStringtodate(strDate);
        } else {
            String currentDate = CM.getCurrentDate("MM/dd/yyyy hh:mm a");
            CM.convertStringtodate(currentDate);
        }


        // The listener closes over the field being edited, so one method serves both fields.
        dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Only a picker that is still on screen updates the field and fetches.
                        if (view.isShown()) {
                            dpd.dismiss();
                            String day;
                            // Days below 10 get a leading zero, so dayOfMonth 5 becomes "05".
                            if (dayOfMonth < 10) {
                                day = "0" + dayOfMonth;
                            } else {
                                day = "" + dayOfMonth;
                            }
                            // monthOfYear is zero-based, so monthOfYear 2 gives month 3;
                            // converDateFormate then turns this yyyy-MM-dd string into the dd MMM
                            // yyyy form the fields use.
                            String date = year + "-" + (monthOfYear + 1) + "-" + day;

                            String dateupdated = CM.converDateFormate("yyyy-MM-dd", "dd MMM yyyy", date);

                            appCompatEditText.setText("" + dateupdated);

                            // Each picked date fetches again with both fields; if the map is not
                            // ready yet, onNext draws nothing.
                            webCallGetMyTeavels();


                        }
                    }
                }, mYear, mMonth, mDay
        );
        if (IsFrom) {
            if (mindate == 0) {
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());

            } else {
                // On tablets only the minimum is set, so the to-date has no upper bound there; on
                // phones it is also capped at now.
                boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
                if (tabletSize) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
                        dpd.getDatePicker().setMinDate(mindate);
                    } else {
                        dpd.getDatePicker().setMinDate(mindate);
                    }
                } else {
                    dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dpd.getDatePicker().setMinDate(mindate);
                }
            }
        } else {
            // For the from-date field mindate is the current to-date, so here it becomes the
            // maximum.
            dpd.getDatePicker().setMaxDate(mindate);
        }
        dpd.setTitle("");
        // requestWindowFeature must be called before the dialog's content is created, so it comes
        // before show.
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.show();
        dpd.setTitle("");
        dpd.setTitle("");
    }

    public void webCallGetMyTeavels() {
        //Api call parameter create
        String memberId = (String) CM.getSp(mActivity, CV.SP_USER_MEMBER_ID, "");
        String tokenId = (String) CM.getSp(mActivity, CV.SP_USER_TOKEN_ID, "");

        String fromDate = mBinding.mytaskEdtFromdate.getText().toString().trim();
        String toDate = mBinding.mytaskEdtTodate.getText().toString().trim();
        if (TextUtils.isEmpty(fromDate))
            fromDate = "";
        if (TextUtils.isEmpty(toDate))
            toDate = "";
        JsonObject inJsonObject = new JsonObject();
        inJsonObject.addProperty("startDate", fromDate);
        inJsonObject.addProperty("endDate", toDate);
        inJsonObject.addProperty("searchQuery", "");


        // Requests the first page of CV.LIMIT entries for the two dates, with an empty search
        // query.
        MyTravelListingAPIRequestModel model = new MyTravelListingAPIRequestModel();
        model.setPage_no(1);
        model.setLimit(CV.LIMIT);
        model.setStartDate(fromDate);
        model.setEndDate(toDate);
        model.setSearchQuery("");

        // A new helper is built for each fetch.
        mMyTravelHelper = new MyTravelHelper(mActivity);
        // The Disposable is kept so that leaving the screen drops a late result; a failed fetch is
        // told and drops the previous route.
        mMyTravelHelper.getComposedDataM3(fromDate, toDate, "", model).subscribe(new Observer<DataHelperM2<MyTravelLocalModel, MyTravelListingAPIRequestModel, MyTravelListingAPIResponseModel, MyTravelSyncRequestModel>.ResponseWrapper>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(DataHelperM2<MyTravelLocalModel, MyTravelListingAPIRequestModel, MyTravelListingAPIResponseModel, MyTravelSyncRequestModel>.ResponseWrapper responseWrapper) {
                // Before the map is ready nothing is drawn; onMapReady fetches the same dates again.
                if (mGoogleMap == null) {
                    return;
                }
                List<MyTravelLocalModel> mListMyTravelModel = responseWrapper.getList();
                // An empty or null result shows the no-record text over the stored current
                // location.
                if (mListMyTravelModel != null && mListMyTravelModel.size() > 0) {
                    mBinding.relativeMapContainer.setVisibility(View.VISIBLE);
                    mBinding.travelNoRecordFound.setVisibility(View.GONE);
                    setUpMap(mListMyTravelModel);
                } else {
                    mBinding.travelNoRecordFound.setVisibility(View.VISIBLE);
                    setUpCurrentLocationMap();
                }
            }

            @Override
            public void onError(Throwable e) {
                mActivity.displayWebserviceOnFailureMsg();
                // An error can arrive before onMapReady, so the map is checked before falling back
                // to the current location.
                if (mGoogleMap != null) {
                    setUpCurrentLocationMap();
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }


    public void setUpMap(List<MyTravelLocalModel> listMyTravelModel) {
        mBinding.mapContainer.invalidate();
        // clear removes the markers and polyline of the previous fetch before the new route is
        // drawn.
        mGoogleMap.clear();

        double totalDistance = 0;
        // One polyline, 2 px wide, red and geodesic, joins the points in list order.
        PolylineOptions options = new PolylineOptions().width(2).geodesic(true).color(Color.RED);
        Double latDouble = null, longDouble = null;

        LatLngBounds.Builder camZoombuilder = new LatLngBounds.Builder();

        //Add total distance
        for (int i = 0; i < listMyTravelModel.size() - 1; i++) {
            totalDistance += (CM.findDistance(Double.parseDouble(listMyTravelModel.get(i).getLatitude()),
                    Double.parseDouble(listMyTravelModel.get(i).getLongitude()),
                    Double.parseDouble(listMyTravelModel.get(i + 1).getLatitude()),
                    Double.parseDouble((listMyTravelModel.get(i + 1).getLongitude()))));
        }
        // Rounds to one decimal place with a "." whatever the device's locale, so 12.347 km is shown
        // as "12.3"; Double.valueOf turns whole numbers into "12.0".
        DecimalFormat twoDForm = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        mBinding.mytravelTxtKm.setText("Total: " + Double.valueOf(twoDForm.format(totalDistance)) + " km");

        //ADD marker
        for (MyTravelLocalModel model : listMyTravelModel) {
            String geofence_id = model.getId();
            String travelLat = model.getLatitude();
            String travelLong = model.getLongitude();
            String elapsedTime = model.getTimeElapsed();
            String travelDate = model.getDate();
            // Turns the stored "yyyy-MM-dd HH:mm:ss" timestamp into the "MMMM dd, yyyy | hh:mm
            // aaa" text used as the marker title.
            travelDate = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy | hh:mm aaa", travelDate);
            // Only entries with both coordinates present get a marker, a polyline vertex and a
            // place in the camera bounds.
            if (!TextUtils.isEmpty(travelLat) &&
                    !TextUtils.isEmpty(travelLong) & travelLat != "" && travelLong != "") {
                try {
                    latDouble = Double.parseDouble(travelLat);
                    longDouble = Double.parseDouble(travelLong);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latDouble, longDouble)).title(travelDate));
                options.add(new LatLng(latDouble, longDouble));
                camZoombuilder.include(new LatLng(latDouble, longDouble));
            }
        }
        mGoogleMap.addPolyline(options);
        // LatLngBounds.Builder.build needs at least one included point; 100 is the padding in
        // pixels around the fitted bounds.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(camZoombuilder.build(), 100));
        // Set on every draw so taps on the new markers reach onMarkerClick.
        mGoogleMap.setOnMarkerClickListener(this);
    }

    public void setUpCurrentLocationMap() {
        mBinding.mapContainer.invalidate();
        // Clears the route of an earlier date range, so only the current location is left.
        mGoogleMap.clear();


        PolylineOptions options = new PolylineOptions().width(2).geodesic(true).color(Color.RED);
        Double latDouble = null, longDouble = null;

        LatLngBounds.Builder camZoombuilder = new LatLngBounds.Builder();

        double totalDistance = 0;
        // With no route the label reads "Total: 0.0 km".
        mBinding.mytravelTxtKm.setText("Total: " + Double.valueOf(totalDistance) + " km");

        //ADD marker
        String travelLat = (String) CM.getSp(getActivity(), CV.PREFS_CURRENT_LOCATION_LAT, "0.0");
        String travelLong = (String) CM.getSp(getActivity(), CV.PREFS_CURRENT_LOCATION_LNG, "0.0");
        if (!TextUtils.isEmpty(travelLat) &&
                !TextUtils.isEmpty(travelLong) & travelLat != "" && travelLong != "") {
            try {
                latDouble = Double.parseDouble(travelLat);
                longDouble = Double.parseDouble(travelLong);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The marker is titled with the current time, in the same format as route markers.
            mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latDouble, longDouble)).title(CM.getCurrentDate("MMMM dd, yyyy | hh:mm aaa")));
            options.add(new LatLng(latDouble, longDouble));
            camZoombuilder.include(new LatLng(latDouble, longDouble));
        }
        mGoogleMap.addPolyline(options);
        // The bounds hold this single point, so the camera goes to the current location.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(camZoombuilder.build(), 100));
        mGoogleMap.setOnMarkerClickListener(this);
    }

}
