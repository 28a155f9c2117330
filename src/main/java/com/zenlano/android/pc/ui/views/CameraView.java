package com.zenlano.android.pc.ui.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.core.Logger;
import com.zenlano.pc.business.presenters.CameraPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The camera screen: it asks the system's camera for a photo (the image capture intent, written
 * to a file of the app's cache) and hands the photo taken to the CameraPresenter for review. A
 * tap on the preview takes another.
 */
public class CameraView extends PCBaseView
{
	private static final int CAMERA_REQUEST = 1010;
	private static final String PHOTO_FILE = "camera_photo.jpg";

	@Override
	protected void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		findViewById(R.id.camera_preview).setOnClickListener(v -> takePhoto());
		if (savedInstanceState == null)
			takePhoto();
	}

	private File photoFile() {
		return new File(getCacheDir(), PHOTO_FILE);
	}

	private void takePhoto() {
		File file = photoFile();
		if (file.exists() && !file.delete())
			Logger.warning("CameraView", "could not remove the former photo");
		Uri uri = ((PCApplication) getApplication()).getFileProviderUri(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT, uri)
				.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != CAMERA_REQUEST) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		if (resultCode != RESULT_OK)
			return;
		final byte[] photo = readPhoto();
		if (photo == null)
			return;
		final CameraPresenter presenter = (CameraPresenter) getPresenter();
		ThreadLock.postToBusiness(() -> presenter.onPhotoTaken(photo));
	}

	/** The photo that the camera wrote to the file, null when there is none. */
	private byte[] readPhoto() {
		File file = photoFile();
		if (!file.isFile() || file.length() == 0)
			return null;
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			Logger.warning("CameraView", e);
			return null;
		} finally {
			if (!file.delete())
				Logger.warning("CameraView", "could not remove the photo file");
		}
	}
}
