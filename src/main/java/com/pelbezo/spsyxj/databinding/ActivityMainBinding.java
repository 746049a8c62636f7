/*
 * Binds the camera screen's layout, rooted in a DrawerLayout, to the many child views the screen
 * works with, including a nested binding built from the reference_lines view. Both inflate
 * overloads end in bind. bind looks the children up one at a time in a fixed order and wraps
 * reference_lines in LayoutReferenceLinesBinding as soon as it is found. It returns an instance
 * only when every lookup has succeeded; the first failed lookup ends the walk and throws a
 * NullPointerException naming that id. getRoot and the drawerLayout field expose the same root
 * object.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melsavan.camera.widget.DigitView;
import com.melsavan.camera.widget.PulseView;
import com.pelbezo.spsyxj.R;
import org.wysaid.view.CameraRecordGLSurfaceView;

/** View binding of activity_main, the camera screen (its root is the side-menu drawer). */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. drawerLayout below holds the same reference, so the root is reachable
     * under either name.
     */
    private final DrawerLayout rootView;
    /**
     * Not looked up by id: the constructor copies the root into it, so it needs no step in bind
     * and cannot differ from getRoot().
     */
    public final DrawerLayout drawerLayout;
    /**
     * Typed as the imported CameraRecordGLSurfaceView. It is the first id bind checks, so a layout
     * lacking it reports camera_view even if other views are missing too.
     */
    public final CameraRecordGLSurfaceView cameraView;
    /**
     * A binding object rather than a view. It is produced inside bind by
     * LayoutReferenceLinesBinding.bind from the view found under reference_lines.
     */
    public final LayoutReferenceLinesBinding referenceLines;
    public final LinearLayout watermarkLayout;
    public final LinearLayout bannerContainer;
    public final LinearLayout topBar;
    public final ImageView leftTabButton;
    public final ImageView flashButton;
    public final ImageView watermarkButton;
    /**
     * Fields typed with library views such as RoundedImageView, ShapeTextView, ShapeLinearLayout,
     * PulseView and DigitView need the layout to declare that class or a subclass under the
     * matching id. Otherwise bind throws a ClassCastException, not the missing-view error.
     */
    public final RoundedImageView galleryButton;
    public final LinearLayout gridButton;
    public final ImageView soundToggle;
    /**
     * modeTab, filterTab, beautyTab and dreamTab are TextView fields, while memeTab and timerTab
     * are ImageView and effectTab is a RoundedImageView, so the tab fields do not share one class.
     */
    public final TextView modeTab;
    public final ImageView rightTabButton;
    public final LinearLayout permissionTip;
    public final LinearLayout locationTip;
    public final ShapeTextView colorTab;
    public final ImageView memeTab;
    public final LinearLayout recordingIndicator;
    public final PulseView pulseViewTop;
    public final TextView tvTimer;
    public final LinearLayout countdownLayout;
    /**
     * tensNumberView and onesNumberView are two separate DigitView children, each looked up by its
     * own id. Nothing here links them, and bind checks tens before ones.
     */
    public final DigitView tensNumberView;
    public final DigitView onesNumberView;
    /**
     * The three zoom level views are independent required lookups. bind checks them in the order
     * low, mid, high, so the error names the earliest of them that is absent.
     */
    public final ShapeTextView zoomLevelLow;
    public final ShapeTextView zoomLevelMid;
    public final ShapeTextView zoomLevelHigh;
    public final LinearLayout modeSelector;
    public final TextView switchCameraButton;
    public final TextView filterTab;
    public final TextView beautyTab;
    public final FrameLayout puzzleThumbContainer;
    public final TextView photoCountText;
    public final TextView puzzleStyleButton;
    public final LinearLayout ratioBar;
    public final RoundedImageView ivLatestFile;
    /**
     * puzzleCancelButton and puzzleDoneButton are declared as FrameLayout, while
     * puzzleCaptureButton is a TextView, so similar names do not imply the same view class. Check
     * the declared type before calling text or image methods.
     */
    public final FrameLayout puzzleCancelButton;
    public final ImageView timerTab;
    public final ImageView recordButton;
    public final ImageView captureButton;
    public final TextView puzzleCaptureButton;
    public final FrameLayout puzzleDoneButton;
    public final TextView dreamTab;
    public final RoundedImageView effectTab;
    public final LinearLayout watermarkTip;
    public final LinearLayout rotationButton;
    public final PulseView pulseViewBottom;
    /**
     * Declared as plain View, so any view class under shutter_view satisfies the lookup. Only its
     * absence can make bind fail here.
     */
    public final View shutterView;
    public final ShapeLinearLayout permissionButton;
    /**
     * cameraActionButton through moreButton are RelativeLayout containers by class, so only View
     * and ViewGroup methods apply to them without a cast.
     */
    public final RelativeLayout cameraActionButton;
    public final RelativeLayout snapshotButton;
    public final RelativeLayout stickerButton;
    public final RelativeLayout templateButton;
    public final RelativeLayout textButton;
    public final RelativeLayout screenshotButton;
    public final RelativeLayout moreButton;
    /**
     * Last field and last lookup in bind. Its presence is checked only after every earlier id was
     * found.
     */
    public final SwitchCompat watermarkSwitch;

    /**
     * Takes the root plus one argument per required child, in the order bind resolves them.
     * drawerLayout has no parameter of its own because it is the root. The constructor is private,
     * so every instance comes from bind and every view field is non-null.
     */
    private ActivityMainBinding(DrawerLayout rootView, CameraRecordGLSurfaceView cameraView, LayoutReferenceLinesBinding referenceLines, LinearLayout watermarkLayout, LinearLayout bannerContainer, LinearLayout topBar, ImageView leftTabButton, ImageView flashButton, ImageView watermarkButton, RoundedImageView galleryButton, LinearLayout gridButton, ImageView soundToggle, TextView modeTab, ImageView rightTabButton, LinearLayout permissionTip, LinearLayout locationTip, ShapeTextView colorTab, ImageView memeTab, LinearLayout recordingIndicator, PulseView pulseViewTop, TextView tvTimer, LinearLayout countdownLayout, DigitView tensNumberView, DigitView onesNumberView, ShapeTextView zoomLevelLow, ShapeTextView zoomLevelMid, ShapeTextView zoomLevelHigh, LinearLayout modeSelector, TextView switchCameraButton, TextView filterTab, TextView beautyTab, FrameLayout puzzleThumbContainer, TextView photoCountText, TextView puzzleStyleButton, LinearLayout ratioBar, RoundedImageView ivLatestFile, FrameLayout puzzleCancelButton, ImageView timerTab, ImageView recordButton, ImageView captureButton, TextView puzzleCaptureButton, FrameLayout puzzleDoneButton, TextView dreamTab, RoundedImageView effectTab, LinearLayout watermarkTip, LinearLayout rotationButton, PulseView pulseViewBottom, View shutterView, ShapeLinearLayout permissionButton, RelativeLayout cameraActionButton, RelativeLayout snapshotButton, RelativeLayout stickerButton, RelativeLayout templateButton, RelativeLayout textButton, RelativeLayout screenshotButton, RelativeLayout moreButton, SwitchCompat watermarkSwitch) {
        this.rootView = rootView;
        // Aliases the root rather than a looked-up child, so rootView and drawerLayout are always
        // the same object.
        this.drawerLayout = rootView;
        this.cameraView = cameraView;
        this.referenceLines = referenceLines;
        this.watermarkLayout = watermarkLayout;
        this.bannerContainer = bannerContainer;
        this.topBar = topBar;
        this.leftTabButton = leftTabButton;
        this.flashButton = flashButton;
        this.watermarkButton = watermarkButton;
        this.galleryButton = galleryButton;
        this.gridButton = gridButton;
        this.soundToggle = soundToggle;
        this.modeTab = modeTab;
        this.rightTabButton = rightTabButton;
        this.permissionTip = permissionTip;
        this.locationTip = locationTip;
        this.colorTab = colorTab;
        this.memeTab = memeTab;
        this.recordingIndicator = recordingIndicator;
        this.pulseViewTop = pulseViewTop;
        this.tvTimer = tvTimer;
        this.countdownLayout = countdownLayout;
        this.tensNumberView = tensNumberView;
        this.onesNumberView = onesNumberView;
        this.zoomLevelLow = zoomLevelLow;
        this.zoomLevelMid = zoomLevelMid;
        this.zoomLevelHigh = zoomLevelHigh;
        this.modeSelector = modeSelector;
        this.switchCameraButton = switchCameraButton;
        this.filterTab = filterTab;
        this.beautyTab = beautyTab;
        this.puzzleThumbContainer = puzzleThumbContainer;
        this.photoCountText = photoCountText;
        this.puzzleStyleButton = puzzleStyleButton;
        this.ratioBar = ratioBar;
        this.ivLatestFile = ivLatestFile;
        this.puzzleCancelButton = puzzleCancelButton;
        this.timerTab = timerTab;
        this.recordButton = recordButton;
        this.captureButton = captureButton;
        this.puzzleCaptureButton = puzzleCaptureButton;
        this.puzzleDoneButton = puzzleDoneButton;
        this.dreamTab = dreamTab;
        this.effectTab = effectTab;
        this.watermarkTip = watermarkTip;
        this.rotationButton = rotationButton;
        this.pulseViewBottom = pulseViewBottom;
        this.shutterView = shutterView;
        this.permissionButton = permissionButton;
        this.cameraActionButton = cameraActionButton;
        this.snapshotButton = snapshotButton;
        this.stickerButton = stickerButton;
        this.templateButton = templateButton;
        this.textButton = textButton;
        this.screenshotButton = screenshotButton;
        this.moreButton = moreButton;
        this.watermarkSwitch = watermarkSwitch;
    }

    /**
     * Returns the narrowed DrawerLayout type instead of View, so callers can use drawer methods on
     * it without a cast.
     */
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for callers with no container. The result's root is detached and has no
     * parent-derived layout parameters.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes layout parameters, because inflation itself never attaches.
     * addView runs before bind, so when attachToParent is true and a child is missing, the
     * exception comes after the root was already added to the parent. A true attachToParent with a
     * null parent throws a NullPointerException at addView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in a single pass through a labelled block. Each step first stores the
     * id it is about to look up, then breaks out if the lookup returned null. Each lookup returns
     * the declared type of its local, so a view of the wrong class throws a ClassCastException
     * here instead of reaching the missing-id message.
     */
    public static ActivityMainBinding bind(View rootView) {
        // Holds the id of the lookup in progress. After a break it names the first view that was
        // not found, and the code after the block turns it into the error text.
        int id;
        missingId: {
            id = R.id.camera_view;
            CameraRecordGLSurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }
            // Looked up as a plain View because its class matters only to the nested binding built
            // from it next.
            id = R.id.reference_lines;
            View referenceLinesView = ViewBindings.findChildViewById(rootView, id);
            if (referenceLinesView == null) {
                break missingId;
            }
            // Runs only after reference_lines was found, and it does not change id. If it throws,
            // that exception leaves bind directly instead of producing the missing-view message;
            // otherwise the next step overwrites id as usual.
            LayoutReferenceLinesBinding referenceLines = LayoutReferenceLinesBinding.bind(referenceLinesView);
            id = R.id.watermark_layout;
            LinearLayout watermarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (watermarkLayout == null) {
                break missingId;
            }
            id = R.id.banner_container;
            LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.left_tab_button;
            ImageView leftTabButton = ViewBindings.findChildViewById(rootView, id);
            if (leftTabButton == null) {
                break missingId;
            }
            id = R.id.flash_button;
            ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }
            id = R.id.watermark_button;
            ImageView watermarkButton = ViewBindings.findChildViewById(rootView, id);
            if (watermarkButton == null) {
                break missingId;
            }
            id = R.id.gallery_button;
            RoundedImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }
            id = R.id.grid_button;
            LinearLayout gridButton = ViewBindings.findChildViewById(rootView, id);
            if (gridButton == null) {
                break missingId;
            }
            id = R.id.sound_toggle;
            ImageView soundToggle = ViewBindings.findChildViewById(rootView, id);
            if (soundToggle == null) {
                break missingId;
            }
            id = R.id.mode_tab;
            TextView modeTab = ViewBindings.findChildViewById(rootView, id);
            if (modeTab == null) {
                break missingId;
            }
            id = R.id.right_tab_button;
            ImageView rightTabButton = ViewBindings.findChildViewById(rootView, id);
            if (rightTabButton == null) {
                break missingId;
            }
            id = R.id.permission_tip;
            LinearLayout permissionTip = ViewBindings.findChildViewById(rootView, id);
            if (permissionTip == null) {
                break missingId;
            }
            id = R.id.location_tip;
            LinearLayout locationTip = ViewBindings.findChildViewById(rootView, id);
            if (locationTip == null) {
                break missingId;
            }
            id = R.id.color_tab;
            ShapeTextView colorTab = ViewBindings.findChildViewById(rootView, id);
            if (colorTab == null) {
                break missingId;
            }
            id = R.id.meme_tab;
            ImageView memeTab = ViewBindings.findChildViewById(rootView, id);
            if (memeTab == null) {
                break missingId;
            }
            id = R.id.recording_indicator;
            LinearLayout recordingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (recordingIndicator == null) {
                break missingId;
            }
            id = R.id.pulse_view_top;
            PulseView pulseViewTop = ViewBindings.findChildViewById(rootView, id);
            if (pulseViewTop == null) {
                break missingId;
            }
            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }
            id = R.id.countdown_layout;
            LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (countdownLayout == null) {
                break missingId;
            }
            id = R.id.tens_number_view;
            DigitView tensNumberView = ViewBindings.findChildViewById(rootView, id);
            if (tensNumberView == null) {
                break missingId;
            }
            id = R.id.ones_number_view;
            DigitView onesNumberView = ViewBindings.findChildViewById(rootView, id);
            if (onesNumberView == null) {
                break missingId;
            }
            id = R.id.zoom_level_low;
            ShapeTextView zoomLevelLow = ViewBindings.findChildViewById(rootView, id);
            if (zoomLevelLow == null) {
                break missingId;
            }
            id = R.id.zoom_level_mid;
            ShapeTextView zoomLevelMid = ViewBindings.findChildViewById(rootView, id);
            if (zoomLevelMid == null) {
                break missingId;
            }
            id = R.id.zoom_level_high;
            ShapeTextView zoomLevelHigh = ViewBindings.findChildViewById(rootView, id);
            if (zoomLevelHigh == null) {
                break missingId;
            }
            // Example of the order rule: if a layout lacked both mode_selector and ratio_bar, bind
            // would stop here and report mode_selector, never reaching ratio_bar.
            id = R.id.mode_selector;
            LinearLayout modeSelector = ViewBindings.findChildViewById(rootView, id);
            if (modeSelector == null) {
                break missingId;
            }
            id = R.id.switch_camera_button;
            TextView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }
            id = R.id.filter_tab;
            TextView filterTab = ViewBindings.findChildViewById(rootView, id);
            if (filterTab == null) {
                break missingId;
            }
            id = R.id.beauty_tab;
            TextView beautyTab = ViewBindings.findChildViewById(rootView, id);
            if (beautyTab == null) {
                break missingId;
            }
            id = R.id.puzzle_thumb_container;
            FrameLayout puzzleThumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (puzzleThumbContainer == null) {
                break missingId;
            }
            id = R.id.photo_count_text;
            TextView photoCountText = ViewBindings.findChildViewById(rootView, id);
            if (photoCountText == null) {
                break missingId;
            }
            id = R.id.puzzle_style_button;
            TextView puzzleStyleButton = ViewBindings.findChildViewById(rootView, id);
            if (puzzleStyleButton == null) {
                break missingId;
            }
            id = R.id.ratio_bar;
            LinearLayout ratioBar = ViewBindings.findChildViewById(rootView, id);
            if (ratioBar == null) {
                break missingId;
            }
            // Second RoundedImageView lookup after gallery_button. Both are required, so the
            // layout must contain two distinct views with these ids.
            id = R.id.iv_latest_file;
            RoundedImageView ivLatestFile = ViewBindings.findChildViewById(rootView, id);
            if (ivLatestFile == null) {
                break missingId;
            }
            id = R.id.puzzle_cancel_button;
            FrameLayout puzzleCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (puzzleCancelButton == null) {
                break missingId;
            }
            id = R.id.timer_tab;
            ImageView timerTab = ViewBindings.findChildViewById(rootView, id);
            if (timerTab == null) {
                break missingId;
            }
            id = R.id.record_button;
            ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }
            id = R.id.capture_button;
            ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }
            // puzzle_capture_button is bound as a TextView, while capture_button just above is an
            // ImageView. Each local's type must match its own layout view.
            id = R.id.puzzle_capture_button;
            TextView puzzleCaptureButton = ViewBindings.findChildViewById(rootView, id);
            if (puzzleCaptureButton == null) {
                break missingId;
            }
            id = R.id.puzzle_done_button;
            FrameLayout puzzleDoneButton = ViewBindings.findChildViewById(rootView, id);
            if (puzzleDoneButton == null) {
                break missingId;
            }
            id = R.id.dream_tab;
            TextView dreamTab = ViewBindings.findChildViewById(rootView, id);
            if (dreamTab == null) {
                break missingId;
            }
            id = R.id.effect_tab;
            RoundedImageView effectTab = ViewBindings.findChildViewById(rootView, id);
            if (effectTab == null) {
                break missingId;
            }
            id = R.id.watermark_tip;
            LinearLayout watermarkTip = ViewBindings.findChildViewById(rootView, id);
            if (watermarkTip == null) {
                break missingId;
            }
            id = R.id.rotation_button;
            LinearLayout rotationButton = ViewBindings.findChildViewById(rootView, id);
            if (rotationButton == null) {
                break missingId;
            }
            id = R.id.pulse_view_bottom;
            PulseView pulseViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (pulseViewBottom == null) {
                break missingId;
            }
            id = R.id.shutter_view;
            View shutterView = ViewBindings.findChildViewById(rootView, id);
            if (shutterView == null) {
                break missingId;
            }
            id = R.id.permission_button;
            ShapeLinearLayout permissionButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }
            id = R.id.camera_action_button;
            RelativeLayout cameraActionButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraActionButton == null) {
                break missingId;
            }
            id = R.id.snapshot_button;
            RelativeLayout snapshotButton = ViewBindings.findChildViewById(rootView, id);
            if (snapshotButton == null) {
                break missingId;
            }
            id = R.id.sticker_button;
            RelativeLayout stickerButton = ViewBindings.findChildViewById(rootView, id);
            if (stickerButton == null) {
                break missingId;
            }
            id = R.id.template_button;
            RelativeLayout templateButton = ViewBindings.findChildViewById(rootView, id);
            if (templateButton == null) {
                break missingId;
            }
            id = R.id.text_button;
            RelativeLayout textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }
            id = R.id.screenshot_button;
            RelativeLayout screenshotButton = ViewBindings.findChildViewById(rootView, id);
            if (screenshotButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            RelativeLayout moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            // If this final lookup succeeds, every required id has been found and control falls
            // through to the constructor call.
            id = R.id.watermark_switch;
            SwitchCompat watermarkSwitch = ViewBindings.findChildViewById(rootView, id);
            if (watermarkSwitch == null) {
                break missingId;
            }
            // The root is cast to DrawerLayout only after all lookups succeed, so a root of
            // another type surfaces as a ClassCastException rather than a missing view. The
            // argument order must match the constructor's parameter list exactly. Several
            // neighbours share a type, so a swap would still compile.
            return new ActivityMainBinding((DrawerLayout) rootView, cameraView, referenceLines, watermarkLayout, bannerContainer, topBar, leftTabButton, flashButton, watermarkButton, galleryButton, gridButton, soundToggle, modeTab, rightTabButton, permissionTip, locationTip, colorTab, memeTab, recordingIndicator, pulseViewTop, tvTimer, countdownLayout, tensNumberView, onesNumberView, zoomLevelLow, zoomLevelMid, zoomLevelHigh, modeSelector, switchCameraButton, filterTab, beautyTab, puzzleThumbContainer, photoCountText, puzzleStyleButton, ratioBar, ivLatestFile, puzzleCancelButton, timerTab, recordButton, captureButton, puzzleCaptureButton, puzzleDoneButton, dreamTab, effectTab, watermarkTip, rotationButton, pulseViewBottom, shutterView, permissionButton, cameraActionButton, snapshotButton, stickerButton, templateButton, textButton, screenshotButton, moreButton, watermarkSwitch);
        }
        // Reached only through a break. getResourceName gives the id in package:id/name form, so a
        // layout missing watermark_switch yields a message ending in id/watermark_switch.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view surfaces as this NullPointerException, so callers of inflate or
        // bind never get a null return for it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
