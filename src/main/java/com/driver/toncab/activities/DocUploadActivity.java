/*
 * Collects a driver's vehicle details and photos on two pages of one layout, then uploads them and
 * saves the chosen city and category to the profile. The first page holds the city and category
 * spinners, four text fields and two car photos. Next validates that page and shows the second
 * one, whose rows are rebuilt from the selected city's document list each time the city spinner
 * reports a selection. Photo views and picked bitmaps sit in two maps under the same name, a
 * car-photo key or a document name, so showing, validating and sending a photo all go through that
 * name. A stored path from the driver asset fetched in onCreate counts as a present photo, and
 * Confirm sends the asset before, only on success, updating the profile.
 */
package com.driver.toncab.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.driver.toncab.R;
import com.driver.toncab.adaptor.TypeDropDownAdapter;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityDocUpload1Binding;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.City;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.GetDriverAsset.GetDriverAsset;
import com.driver.toncab.utils.BaseConstants;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.Constants;
import com.driver.toncab.webservice.ServerApiCall;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The driver's vehicle and documents: city, category, car details and the two car photos first,
 * then a photo of each document the city asks for (City.driver_docs, a JSON array of names).
 * Opened after registration (extra "isFromRegister", Home follows) and from Home, the profile and
 * subscription to update them. What is stored already is shown and need not be picked again.
 */
public class DocUploadActivity extends BasePickerCompatActivity {

    /**
     * Log tag for the JSON errors caught while parsing the city's documents and while building
     * driver_docs.
     */
    private static final String TAG = DocUploadActivity.class.getSimpleName();
    /**
     * Keys for the two car photos in previews and newImages; addDriverAsset also uses them as the
     * request field names for the encoded car photos.
     */
    private static final String CAR_IMAGE = "car_image";
    private static final String CAR_IMAGE_BACK = "car_image_back";

    private ActivityDocUpload1Binding binding;
    private Controller controller;
    private TypeDropDownAdapter cityAdapter;
    private TypeDropDownAdapter categoryAdapter;
    /**
     * What the server has stored for this driver; it stays null until getDriverAsset answers, and
     * while it is null getStoredPath returns null, so no stored photo counts.
     */
    private GetDriverAsset driverAsset;
    /**
     * True only when the intent carries isFromRegister; it decides in leave whether Home replaces
     * the task.
     */
    private boolean isFromRegister;
    /**
     * Photo views by name: the two car photos and one per document of the chosen city.
     */
    private final Map<String, SimpleDraweeView> previews = new HashMap<>();
    /**
     * Photos picked on this screen, by the same names; they are the ones sent.
     */
    private final Map<String, Bitmap> newImages = new HashMap<>();
    /**
     * Names of the selected city's documents, in the array's order; the same strings key previews,
     * newImages and the driver_docs object that is sent.
     */
    private final List<String> documents = new ArrayList<>();
    /**
     * The button and preview added for each document, two views per name, kept so setDocuments
     * removes exactly these from linearRootDocuments and leaves the layout's own children.
     */
    private final List<View> documentRows = new ArrayList<>();
    /**
     * Name the pending pick is for; set before selectImage and read when the picker result
     * arrives. It stays set after the result.
     */
    private String pickingFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDocUpload1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        // Defaults to false when the extra is absent, as when opened from Home, the profile or
        // subscription.
        isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        setLocalizeData();

        // The car photos are registered before any showImage call, so the loop in getDriverAsset
        // covers them; document previews join only when setDocuments runs.
        previews.put(CAR_IMAGE, binding.ivCarImage);
        previews.put(CAR_IMAGE_BACK, binding.ivCarImageBack);
        // Check marks start hidden; showImage turns each on once its photo is picked or stored.
        binding.ivCarImageCheck.setVisibility(View.GONE);
        binding.ivCarImageCheckBack.setVisibility(View.GONE);
        binding.bbCarImage.setOnClickListener(v -> pickImageFor(CAR_IMAGE));
        binding.bbCarImageBack.setOnClickListener(v -> pickImageFor(CAR_IMAGE_BACK));
        binding.canceldoc.setOnClickListener(v -> onBackPressed());
        // Next only switches to the documents page; nothing is sent until Confirm.
        binding.nextdoc.setOnClickListener(v -> {
            if (isVehicleValid()) {
                showDocumentsPage(true);
            }
        });
        binding.confirmdoc.setOnClickListener(v -> {
            if (isDocumentsValid()) {
                addDriverAsset();
            }
        });
        showDocumentsPage(false);

        Driver driver = controller.getLoggedDriver();
        // The category adapter starts empty and is filled by getCategories once a city is
        // selected.
        categoryAdapter = new TypeDropDownAdapter(this, R.layout.simple_spinner_item, new ArrayList<>(), new ArrayList<>());
        binding.categorylist.setAdapter(categoryAdapter);
        cityAdapter = new TypeDropDownAdapter(this, R.layout.simple_spinner_item, new ArrayList<>(), new ArrayList<>());
        List<String> cityIds = new ArrayList<>();
        List<String> cityNames = new ArrayList<>();
        for (City city : controller.getCities()) {
            cityIds.add(city.getCity_id());
            cityNames.add(city.getCity_name());
        }
        cityAdapter.setItems(cityIds, cityNames);
        binding.spCity.setAdapter(cityAdapter);
        // The driver's stored city is preselected, and this selection is what the listener below
        // first reports.
        binding.spCity.setSelection(cityAdapter.getitemPositionByKey(String.valueOf(driver.getCity_id())));
        // Each city has its own categories and documents.
        binding.spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Documents are rebuilt at once, while the categories arrive later from the
                // server.
                setDocuments(cityAdapter.getItemKey(position));
                getCategories(cityAdapter.getItemKey(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Requested after the spinner is set up; when the reply comes, showImage refreshes the car
        // photos and whatever document previews exist by then.
        getDriverAsset();
    }

    private void setLocalizeData() {
        binding.tvVehicalInfo.setText(Localizer.getLocalizerString("k_1_s43_vhcl_info"));
        binding.tvUploadDocuments.setText(Localizer.getLocalizerString("k_3_s6_upload_doc"));
        binding.tilCarName.setHint(Localizer.getLocalizerString("k_2_s43_car_name"));
        binding.tilCarModel.setHint(Localizer.getLocalizerString("k_3_s43_car_model"));
        binding.tilCarMFG.setHint(Localizer.getLocalizerString("k_4_s43_car_mfg_year"));
        binding.tilCarRegNum.setHint(Localizer.getLocalizerString("k_5_s43_car_reg_num"));
        binding.bbCarImage.setText(Localizer.getLocalizerString("k_6_s43_car_img_front"));
        binding.bbCarImageBack.setText(Localizer.getLocalizerString("k_7_s43_car_img_back"));
        binding.nextdoc.setText(Localizer.getLocalizerString("k_8_s43_next"));
        binding.confirmdoc.setText(Localizer.getLocalizerString("k_9_s43_confirm"));
    }

    /**
     * The two pages are sibling layouts and exactly one of them is visible.
     */
    private void showDocumentsPage(boolean show) {
        binding.linearRootVehicleDetails.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.linearRootDocuments.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back on the documents page returns to the vehicle page without leaving, so picks and
        // field text are kept.
        if (binding.linearRootDocuments.getVisibility() == View.VISIBLE) {
            showDocumentsPage(false);
        } else {
            leave();
        }
    }

    /**
     * After registration this screen is alone in its task, so Home is started behind it.
     */
    private void leave() {
        // Outside registration this only finishes, returning to the screen that opened it.
        if (isFromRegister) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    private void getDriverAsset() {
        ServerApiCall.callWithApiKeyAndDriverId(this, new HashMap<>(), Constants.Urls.URL_GET_DRIVER_ASSET, (data, isUpdate, error) -> {
            // On failure nothing is filled and driverAsset keeps its previous value.
            if (isUpdate) {
                // An empty list means nothing is stored yet.
                driverAsset = GetDriverAsset.parseResponseModel(data.toString(), GetDriverAsset.class);
                // Saved on the controller even when parsing yields null.
                controller.setDriverAsset(driverAsset);
                if (driverAsset != null) {
                    binding.tilCarName.getEditText().setText(driverAsset.getCar_name());
                    binding.tilCarModel.getEditText().setText(driverAsset.getCar_model());
                    binding.tilCarMFG.getEditText().setText(driverAsset.getCar_mfg());
                    binding.tilCarRegNum.getEditText().setText(driverAsset.getCar_reg_num());
                    // Covers every current preview key: both car photos plus the documents of the
                    // city set up so far.
                    for (String name : previews.keySet()) {
                        showImage(name);
                    }
                }
            }
        });
    }

    /**
     * The categories are only listed here; the stored category list of the driver's own city stays
     * as it is.
     */
    private void getCategories(String cityId) {
        Map<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.URL_GET_CATEGORIES, (data, isUpdate, error) -> {
            // The lists are built even on failure, so a failed call empties the category spinner
            // instead of keeping the previous city's items.
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if (isUpdate) {
                for (CategoryActors category : CategoryActors.parseCarCategoriesResponse(data.toString())) {
                    ids.add(category.getCategory_id());
                    names.add(category.getCat_name());
                }
            }
            categoryAdapter.setItems(ids, names);
            // Re-selects the driver's stored category in the new list; for another city that id
            // may not be among the items.
            binding.categorylist.setSelection(categoryAdapter.getitemPositionByKey(String.valueOf(controller.getLoggedDriver().getCategory_id())));
        });
    }

    /**
     * Replaces the document rows with one button and one photo per document of the city.
     */
    private void setDocuments(String cityId) {
        // Only the views recorded in documentRows are removed, two per previous document.
        for (View row : documentRows) {
            binding.linearRootDocuments.removeView(row);
        }
        documentRows.clear();
        // Old names leave previews, but their bitmaps stay in newImages; addDriverAsset sends no
        // name that is absent from both documents and the car keys, and switching back to that
        // city shows the earlier pick again.
        for (String document : documents) {
            previews.remove(document);
        }
        documents.clear();
        // A null or empty string leaves the list empty; invalid JSON is logged and leaves it empty
        // or partly filled.
        String cityDocuments = controller.getCityDocuments(cityId);
        if (!Utils.isNullOrEmpty(cityDocuments)) {
            try {
                JSONArray array = new JSONArray(cityDocuments);
                for (int i = 0; i < array.length(); i++) {
                    documents.add(array.getString(i));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setDocuments: " + e.getMessage(), e);
            }
        }
        // Each document gets a button with its name and a 64 by 64 dp preview appended after the
        // existing children; showImage then fills the preview from a pick or the stored path.
        for (String document : documents) {
            AppCompatButton button = new AppCompatButton(this);
            button.setText(document);
            button.setOnClickListener(v -> pickImageFor(document));
            SimpleDraweeView preview = new SimpleDraweeView(this);
            preview.setLayoutParams(new LinearLayout.LayoutParams(Utils.dpToPx(64), Utils.dpToPx(64)));
            binding.linearRootDocuments.addView(button);
            binding.linearRootDocuments.addView(preview);
            documentRows.add(button);
            documentRows.add(preview);
            previews.put(document, preview);
            showImage(document);
        }
    }

    private String getStoredPath(String name) {
        if (driverAsset == null) {
            return null;
        } else if (name.equals(CAR_IMAGE)) {
            return driverAsset.getCar_image();
        } else if (name.equals(CAR_IMAGE_BACK)) {
            return driverAsset.getCar_image_back();
        }
        // Car keys map to their own asset fields and any other name is looked up in the asset's
        // driver_docs map; no asset, or no map, gives null.
        return driverAsset.getDriver_docs() == null ? null : driverAsset.getDriver_docs().get(name);
    }

    private boolean hasImage(String name) {
        // A pick made here or a non-empty stored path both count; validation relies on this.
        return newImages.containsKey(name) || !Utils.isNullOrEmpty(getStoredPath(name));
    }

    /**
     * Shows the photo picked for this name, else the stored one.
     */
    private void showImage(String name) {
        SimpleDraweeView preview = previews.get(name);
        if (newImages.containsKey(name)) {
            preview.setImageBitmap(newImages.get(name));
        } else if (hasImage(name)) {
            // The stored path is appended to BaseConstants.HOST_IMAGES to form the URI; with
            // neither source the preview keeps what it showed.
            preview.setImageURI(BaseConstants.HOST_IMAGES + getStoredPath(name));
        }
        // Only the car photos have separate check marks; document rows show their state through
        // the preview alone.
        if (name.equals(CAR_IMAGE)) {
            binding.ivCarImageCheck.setVisibility(hasImage(name) ? View.VISIBLE : View.GONE);
        } else if (name.equals(CAR_IMAGE_BACK)) {
            binding.ivCarImageCheckBack.setVisibility(hasImage(name) ? View.VISIBLE : View.GONE);
        }
    }

    private void pickImageFor(String name) {
        pickingFor = name;
        // The result comes back through onCameraImageResult or onStorageImageResult.
        selectImage();
    }

    @Override
    public void onCameraImageResult() {
        // Camera and gallery end the same way: the bitmap is read from baseViewModel, not from a
        // callback argument.
        onImagePicked();
    }

    @Override
    public void onStorageImageResult(@NonNull Uri uri) {
        onImagePicked();
    }

    private void onImagePicked() {
        // Nothing is stored when no name is pending or the view model has no bitmap.
        if (pickingFor != null && baseViewModel.getPictureBitmap() != null) {
            newImages.put(pickingFor, baseViewModel.getPictureBitmap());
            showImage(pickingFor);
        }
    }

    private static String getText(TextInputLayout field) {
        // Trimmed, so a field holding only spaces counts as empty.
        return field.getEditText().getText().toString().trim();
    }

    /**
     * Stops at the first missing entry and says which.
     */
    private boolean isVehicleValid() {
        if (binding.spCity.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(this, Localizer.getLocalizerString("k_10_s43_plz_slct_city"), Toast.LENGTH_LONG).show();
            return false;
        }
        if (binding.categorylist.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(this, Localizer.getLocalizerString("k_11_s43_plz_slct_category"), Toast.LENGTH_LONG).show();
            return false;
        }
        // Fields are checked in screen order; each filled field has its error cleared as the loop
        // passes it, but fields after the first empty one keep any earlier error.
        TextInputLayout[] fields = {binding.tilCarName, binding.tilCarModel, binding.tilCarMFG, binding.tilCarRegNum};
        for (TextInputLayout field : fields) {
            if (getText(field).isEmpty()) {
                field.setError(Localizer.getLocalizerString("k_12_s43_plz_enter_value"));
                field.requestFocus();
                return false;
            }
            field.setError(null);
        }
        if (!hasImage(CAR_IMAGE) || !hasImage(CAR_IMAGE_BACK)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_13_s43_plz_add_car_imgs"), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private boolean isDocumentsValid() {
        // Every document of the current city needs a pick or a stored path; a city with no
        // documents passes.
        for (String document : documents) {
            if (!hasImage(document)) {
                Toast.makeText(this, document + ": " + Localizer.getLocalizerString("k_28_s4_doc_nt_uploaded"), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the car details with the newly picked photos: the car photos as their own fields and
     * the documents' photos in "driver_docs", a JSON object by document name. Then the city and
     * category go to the driver's profile.
     */
    private void addDriverAsset() {
        Map<String, String> params = new HashMap<>();
        params.put("car_name", getText(binding.tilCarName));
        params.put("car_model", getText(binding.tilCarModel));
        params.put("car_mfg", getText(binding.tilCarMFG));
        params.put("car_reg_num", getText(binding.tilCarRegNum));
        // Every photo is sent as base64 JPEG text, matching this type.
        params.put("image_type", "jpg");
        JSONObject docs = new JSONObject();
        try {
            // Only photos picked here are encoded, so stored ones are not resent; with two
            // documents of which one was newly picked, driver_docs gets a single key.
            for (Map.Entry<String, Bitmap> image : newImages.entrySet()) {
                String encoded = Utils.getEncoded64ImageStringFromBitmap(image.getValue(), Bitmap.CompressFormat.JPEG);
                if (documents.contains(image.getKey())) {
                    docs.put(image.getKey(), encoded);
                } else if (image.getKey().equals(CAR_IMAGE) || image.getKey().equals(CAR_IMAGE_BACK)) {
                    params.put(image.getKey(), encoded);
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, but the request is still sent with whatever was added.
            Log.e(TAG, "addDriverAsset: " + e.getMessage(), e);
        }
        // Sent even with no new document photo, as an empty object.
        params.put("driver_docs", docs.toString());
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.URL_ADD_DRIVER_ASSET, (data, isUpdate, error) -> {
            // On success the progress bar stays up through updateCityAndCategory, which hides it.
            if (isUpdate) {
                updateCityAndCategory();
            } else {
                hideProgressBar();
            }
        });
    }

    private void updateCityAndCategory() {
        Map<String, String> params = new HashMap<>();
        // Keys of the items selected right now in both spinners.
        params.put("city_id", cityAdapter.getItemKey(binding.spCity.getSelectedItemPosition()));
        params.put("category_id", categoryAdapter.getItemKey(binding.categorylist.getSelectedItemPosition()));
        // Asks for the driver's details in the reply, which are parsed and saved below.
        params.put("is_return_details", "1");
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.UPDATE_PROFILE, (data, isUpdate, error) -> {
            // Hidden on both outcomes; on failure the screen stays open for another try.
            hideProgressBar();
            if (isUpdate) {
                Driver driver = Driver.parseJsonAfterLogin(data.toString());
                if (driver != null) {
                    controller.saveDriver(driver);
                }
                Toast.makeText(this, Localizer.getLocalizerString("k_14_s43_docs_uploaded"), Toast.LENGTH_LONG).show();
                leave();
            }
        });
    }
}
