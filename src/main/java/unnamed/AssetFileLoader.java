/*
 * Holds one of two unrelated setups in shared Object fields, and the casts in each method expect
 * the types of the matching constructor. The asset-side constructor stores an executor, a
 * DiagnosticsCallback, a URL, a File and version bytes picked by SDK level. On that side,
 * openAssetStream reports compressed assets through the callback and postMessage hands tasks to
 * the executor. The text-side constructor stores an AnnotatedString, a style, a density, a font
 * resolver and a list. updateWith turns those into a cached MultiParagraphIntrinsics and rebuilds
 * it only when needed.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;

public final class AssetFileLoader {

   /**
    * Executor from the first constructor, AnnotatedString from the second; postMessage and
    * updateWith cast it to the type they need.
    */
   public final Object executor;

   /**
    * DiagnosticsCallback from the first constructor, TextStyle2 from the second.
    */
   public final Object callback;

   public final Object paths;

   /**
    * Version bytes chosen by SDK level in the first constructor, or the Density in the second.
    */
   public final Object keyBytes;

   /**
    * Starts as the URL in the first constructor; in the second it starts null and then caches the
    * last MultiParagraphIntrinsics built by updateWith.
    */
   public Object cachedState;

   public Object options;

   /**
    * ValidationState used for the last rebuild, compared by reference, so a distinct instance
    * forces a rebuild even if it looks the same.
    */
   public Serializable pendingKey;

   public boolean compressed;

   public AssetFileLoader(AssetManager assetManager, Executor executor, DiagnosticsCallback callback, String url, File cacheSize) {
      this.compressed = false;
      this.executor = executor;
      this.callback = callback;
      this.cachedState = url;
      this.paths = cacheSize;
      int sdk = Build.VERSION.SDK_INT;
      byte[] version;
      // Picks the version bytes matching the running SDK level
      if (sdk >= 31) {
         version = NodeUtils.versionS;
      } else {
         // Below 31 the exact level decides: 29 falls in the 28 to 30 group and gets versionP,
         // while anything under 24 reaches default and leaves keyBytes null.
         switch (sdk) {
            case 24:
            case 25:
               version = NodeUtils.versionN;
               break;
            case 26:
               version = NodeUtils.versionO;
               break;
            case 27:
               version = NodeUtils.versionOMr1;
               break;
            case 28:
            case 29:
            case 30:
               version = NodeUtils.versionP;
               break;
            default:
               version = null;
               break;
         }
      }
      this.keyBytes = version;
   }

   public AssetFileLoader(AnnotatedString textRange, Density density, FontFamily.Resolver layoutDirection, TextStyle2 textStyle2, List list, boolean compressed) {
      this.executor = textRange;
      this.callback = textStyle2;
      this.compressed = compressed;
      this.keyBytes = density;
      this.options = layoutDirection;
      this.paths = list;
   }

   public void updateWith(ValidationState validationState) {
      MultiParagraphIntrinsics bidiRunMap = (MultiParagraphIntrinsics)this.cachedState;
      // Rebuilds when nothing is cached yet, when a different ValidationState instance arrives, or
      // when the cached intrinsics report stale resolved fonts; otherwise the cached object is
      // kept.
      if (bidiRunMap == null || validationState != (ValidationState)this.pendingKey || bidiRunMap.getHasStaleResolvedFonts()) {
         this.pendingKey = validationState;
         AnnotatedString textRange = (AnnotatedString)this.executor;
         // The stored style is merged with the state's direction before the intrinsics are built.
         TextStyle2 mergedStyle = ComposeUiUtils.mergeTextStyle((TextStyle2)this.callback, validationState.direction);
         Density density = (Density)this.keyBytes;
         FontFamily.Resolver layoutDirection = (FontFamily.Resolver)this.options;
         List list = (List)this.paths;
         boolean compressed = this.compressed;
         bidiRunMap = new MultiParagraphIntrinsics(textRange, mergedStyle.style, list, density, layoutDirection);
      }

      this.cachedState = bidiRunMap;
   }

   public FileInputStream openAssetStream(AssetManager assetManager, String path) throws IOException {
      try {
         return assetManager.openFd(path).createInputStream();
      } catch (FileNotFoundException e) {
         // Only a FileNotFoundException whose message mentions compressed calls onCompressed;
         // other missing files and a null message just yield null, and other IOExceptions
         // propagate.
         String message = e.getMessage();
         if (message != null && message.contains("compressed")) {
            ((DiagnosticsCallback)this.callback).onCompressed();
         }
         return null;
      }
   }

   /**
    * Wraps this loader, what and message in a ResultTask, so the work runs on whatever thread the
    * executor chooses.
    */
   public void postMessage(int what, Serializable message) {
      ((Executor)this.executor).execute(new ResultTask(this, what, message));
   }
}
