package com.ixtaria.messenger.view.customviewgroup;

import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.task.ImageLoadListener;

import java.util.ArrayList;

/**
 * Fills the gallery grid with the loaded images and marks those already selected.
 */
class GalleryLoadCallback implements ImageLoadListener {
	final GalleryView galleryView;

	GalleryLoadCallback(GalleryView galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public void onImagesLoaded(ArrayList<ImageEntity> images) {
		// The panel was hidden before the images arrived.
		if (galleryView.galleryImages == null || images == null) {
			return;
		}
		galleryView.galleryImages.clear();
		galleryView.galleryImages.addAll(images);
		for (ImageEntity image : galleryView.galleryImages) {
			for (ImageEntity selected : galleryView.selectedImages) {
				if (image.getPath() != null && image.getPath().equals(selected.getPath())) {
					image.setSelected(true);
				}
			}
		}
		galleryView.adapter.notifyDataSetChanged();
	}
}
