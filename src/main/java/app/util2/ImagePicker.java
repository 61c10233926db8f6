/*
 * Gets an image from the camera or a gallery picker, passes it through an external crop activity
 * and hands the final URI to an ImageCallback. The constructor registers every activity-result
 * launcher, so the picker must be created before the activity is started, as AndroidX requires.
 * Camera flow: takePhoto checks the permission, launchCamera writes to crop/image_tmp.jpg,
 * onCameraResult calls cropImage, and onCropResult reports crop/image.jpg. Gallery flow: pickImage
 * opens the photo picker or ACTION_PICK, copyToTempFile re-encodes the pick into image_tmp.jpg,
 * and it is then cropped the same way. photoUri and cropOutputUri carry the source and the output
 * between these steps.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.launcher.SettingsLauncher;
import app.logging.LogcatLogger;
import ids.PermissionStringIds;

public class ImagePicker {
    private final AppCompatActivity activity;
    private final SnackbarHelper snackbarHelper;
    private SettingsLauncher settingsHelper;
    private ImageCallback listener;
    /**
     * Source image for cropping, the camera output or the re-encoded pick; setPhotoUri always
     * points it at crop/image_tmp.jpg.
     */
    private Uri photoUri;
    /**
     * Where the crop app writes its result, crop/image.jpg; it goes to the listener after a
     * successful crop.
     */
    private Uri cropOutputUri;
    private ActivityResultLauncher captureLauncher;
    private ActivityResultLauncher pickLauncher;
    private ActivityResultLauncher pickDataLauncher;
    private ActivityResultLauncher cropLauncher;
    private ActivityResultLauncher permissionLauncher;
    private ActivityResultLauncher photoPickLauncher;
    private ActivityResultLauncher visualMediaLauncher;
    private final boolean supportsVisualMedia;

    public ImagePicker(AppCompatActivity activity, int anchorId, int textColor) {
        this.activity = activity;
        snackbarHelper = new SnackbarHelper(activity, anchorId, textColor);
        // The photo picker is offered only when the hosting activity implements FeatureFlagHolder
        // and its flag is on.
        supportsVisualMedia = (activity instanceof FeatureFlagHolder)
                && ((FeatureFlagHolder) activity).isEnabled();
        registerLaunchers();
    }

    /**
     * Each launcher sends its result to one handler. The two PickVisualMedia launchers differ only
     * in handler: photoPickLauncher results reach the listener uncropped, while
     * visualMediaLauncher results are copied and cropped first.
     */
    private void registerLaunchers() {
        captureLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onCameraResult(result)
        );
        pickLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onGalleryResult(result)
        );
        pickDataLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onPickResult(result)
        );
        cropLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onCropResult(result)
        );
        permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> onPermissionResult(granted)
        );
        settingsHelper = new SettingsLauncher(activity);
        photoPickLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> onVisualPicked(uri)
        );
        visualMediaLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> onDocumentPicked(uri)
        );
    }

    /**
     * The FileProvider authority is the package name plus .fileprovider.
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
     * authority covers the file.
     */
    private String getAuthority() {
        return String.format("%s.fileprovider", activity.getApplicationContext().getPackageName());
    }

    /**
     * The extra that crop apps read to return the cropped bitmap inline.
     */
    private String getReturnFileName() {
        return "return-data";
    }

    /**
     * The photo was written to photoUri by the camera, so cropping starts from that URI; an
     * activity recreated meanwhile finds it again at the same file.
     */
    private void onCameraResult(ActivityResult result) {
        // A cancelled or failed capture does nothing and leaves the temp file as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (photoUri == null) {
                setPhotoUri(getCropFile("image_tmp.jpg"));
            }
            cropImage();
        }
    }

    /**
     * Only an OK result that carries intent data is handled, since the picked URI is inside that
     * data.
     */
    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The picked image is re-encoded into image_tmp.jpg so the crop app gets a URI this
            // app can grant; an image that can't be read or written is not cropped.
            if (copyToTempFile(result.getData().getData())) {
                cropImage();
            }
        }
    }

    /**
     * Passes the returned URI straight to the listener, without cropping.
     */
    private void onPickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            notifyListener(result.getData().getData());
        }
    }

    /**
     * A successful crop writes to cropOutputUri; that file, not the intent data, goes to the
     * listener. An activity recreated meanwhile finds it again at the same file.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (cropOutputUri == null) {
                File cropFile = getCropFile("image.jpg");
                // Rebuilt the same way cropImage builds it: a FileProvider content URI on N and
                // later, a file URI before.
                cropOutputUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, getAuthority(), cropFile) : Uri.fromFile(cropFile);
            }
            notifyListener(cropOutputUri);
        }
    }

    /**
     * Called with the user's answer. On a grant, takePhoto checks the permission again, which now
     * passes, and opens the camera.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            takePhoto();
        }
    }

    /**
     * A null URI means the user closed the picker, and it is ignored.
     */
    private void onVisualPicked(Uri uri) {
        if (uri != null) {
            notifyListener(uri);
        }
    }

    /**
     * Handles results from visualMediaLauncher; a chosen image is copied and cropped like a
     * gallery pick.
     */
    private void onDocumentPicked(Uri uri) {
        if (uri != null && copyToTempFile(uri)) {
            cropImage();
        }
    }

    /**
     * Sets photoUri to the temp file before writing; returns false when decoding or writing
     * fails.
     */
    private boolean copyToTempFile(Uri uri) {
        try {
            // loadBitmap returns null when decoding fails; compress then throws, and the catch
            // below turns that into false.
            Bitmap bitmap = loadBitmap(uri);
            File file = getCropFile("image_tmp.jpg");
            setPhotoUri(file);
            try (OutputStream outputStream = new FileOutputStream(file)) {
                // Writes at maximum JPEG quality; FileOutputStream overwrites any earlier
                // image_tmp.jpg.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            return true;
        } catch (Exception ex) {
            LogcatLogger logcatLogger = new LogcatLogger(activity.getApplicationContext());
            logcatLogger.logError(ex, getClass().getName());
            return false;
        }
    }

    /**
     * Does nothing when no listener is set, so results that arrive before setListener are dropped.
     */
    private void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onImageReady(uri);
        }
    }

    /**
     * On N and later this is a FileProvider content URI, because file URIs handed to other apps
     * throw FileUriExposedException there; before N it is a file URI.
     */
    private void setPhotoUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(activity, getAuthority(), file);
        } else {
            photoUri = Uri.fromFile(file);
        }
    }

    public void setListener(ImageCallback listener) {
        this.listener = listener;
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a crop file (getCropFile has shown why) there is nothing to take.
        File imgFile = getCropFile("image_tmp.jpg");
        if (imgFile == null) {
            return;
        }
        setPhotoUri(imgFile);
        // EXTRA_OUTPUT makes the camera save the full-size photo at photoUri instead of returning
        // a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Nothing happens when no camera app resolves the intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            captureLauncher.launch(intent);
        }
    }

    /**
     * Opens the camera only when the permission is held. Otherwise a snackbar offers to request
     * the permission or open settings, and a later grant returns through onPermissionResult.
     */
    public void takePhoto() {
        if (checkCameraPermission()) {
            launchCamera();
        }
    }

    public void pickImage() {
        // The photo picker needs both the feature flag and system support. Otherwise ACTION_PICK
        // over MediaStore images is used, and it is skipped when no app handles it.
        if (supportsVisualMedia && ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            visualMediaLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build()
            );
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (pickIntent.resolveActivity(activity.getPackageManager()) != null) {
                pickLauncher.launch(pickIntent);
            }
        }
    }

    /**
     * Sends photoUri to the first activity that answers the com.android.camera.action.CROP intent
     * and asks it to write a JPEG to crop/image.jpg. On N and later, that activity's package gets
     * read and write grants on photoUri and cropOutputUri, and the intent names it explicitly.
     * Before N, file URIs are used and grantUriPermission is not called. With no crop app, only a
     * toast is shown.
     */
    private void cropImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.grantUriPermission("com.android.camera",
                    photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(photoUri, "image/*");
            // Crop handlers come from a package manager query, and the first in the list is used.
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(cropIntent, 0);
            if (list.size() == 0) {
                ToastUtils.show(activity.getApplicationContext(),
                        "Отсутствуют приложения для обрезки изображения");
            } else {
                activity.grantUriPermission(list.get(0).activityInfo.packageName,
                        photoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cropIntent.putExtra("crop", "true");
                cropIntent.putExtra("scale", true);

                File cropFile = getCropFile("image.jpg");
                if (cropFile == null) {
                    return;
                }
                // An IllegalArgumentException here means the FileProvider can't serve the crop
                // file, so cropping stops with a toast.
                try {
                    cropOutputUri = FileProvider
                            .getUriForFile(activity, getAuthority(), cropFile);
                } catch (IllegalArgumentException ex) {
                    ToastUtils.show(activity.getApplicationContext(),
                            "Невозможно выполнить обрезку изображения");
                    return;
                }
                // The result goes to the output file, not inline.
                cropIntent.putExtra(getReturnFileName(), false);
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
                cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                // The copy keeps cropIntent's data and extras; setting its component pins the
                // launch to the chosen crop activity.
                Intent intent = new Intent(cropIntent);
                ResolveInfo res = list.get(0);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.grantUriPermission(
                        res.activityInfo.packageName,
                        cropOutputUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                cropLauncher.launch(intent);
            }
        } else {
            File cropFile = getCropFile("image.jpg");
            if (cropFile == null) {
                return;
            }
            cropOutputUri = Uri.fromFile(cropFile);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra(getReturnFileName(), false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);

            cropLauncher.launch(intent);
        }
    }

    /**
     * Returns a File under the external files dir's crop folder, creating the folder on first use;
     * image.jpg gives .../crop/image.jpg. The file itself is not created. Returns null with a
     * toast when the folder can't be made.
     */
    public File getCropFile(String fileName) {
        File imgDir = new File(activity.getExternalFilesDir(""), "crop");
        if (!imgDir.exists()) {
            if (!imgDir.mkdirs()) {
                ToastUtils.show(activity.getApplicationContext(),
                        "Ошибка получения пути к файлу изображения");
                return null;
            }
        }
        return new File(imgDir.getPath() + File.separator + fileName);
    }

    /**
     * True when the camera permission is held. Otherwise it shows an indefinite snackbar and
     * returns false. The snackbar's action requests the permission when a rationale should be
     * shown, and opens app settings in the other case.
     */
    private boolean checkCameraPermission() {
        if (PermissionUtils.isDenied(activity, Manifest.permission.CAMERA)) {
            if (PermissionUtils.shouldShowRationale(activity, Manifest.permission.CAMERA)) {
                snackbarHelper.showIndefiniteWithAction(
                        activity.getResources().getString(PermissionStringIds.rationaleMessageId),
                        view -> requestCameraPermission(view),
                        activity.getResources().getString(PermissionStringIds.rationaleActionId)
                );
            } else {
                snackbarHelper.showIndefiniteWithAction(
                        activity.getResources().getString(PermissionStringIds.settingsMessageId),
                        view -> openSettings(view),
                        activity.getResources().getString(PermissionStringIds.settingsActionId)
                );
            }
            return false;
        } else {
            return true;
        }
    }

    private void requestCameraPermission(View view) {
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    private void openSettings(View view) {
        settingsHelper.launch();
    }

    /**
     * Receives the final image URI: the crop output, or the picked URI on the paths that skip
     * cropping.
     */
    public interface ImageCallback {
        void onImageReady(Uri uri);
    }

    /**
     * Decodes with ImageDecoder on API 28 and later and with MediaStore.Images.Media.getBitmap
     * before. An IOException is logged and gives null.
     */
    public Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), uri);
                bitmap = ImageDecoder.decodeBitmap(source);
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            }
        } catch (IOException ex) {
            LogcatLogger logcatLogger = new LogcatLogger(activity.getApplicationContext());
            logcatLogger.logError(ex, getClass().getName());
        }
        return bitmap;
    }
}
