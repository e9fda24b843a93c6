/*
 * Callbacks that show a list of images, or ask to delete one invoice file at a list position.
 */
package net.talrolor.ltvendor.listener;

import java.util.List;

import net.talrolor.ltvendor.model.ImageDao;

public interface ImageListener {

    void loadImages(List<ImageDao> imageDaoList);

    void deleteImageFile(String invoiceId, String filePath, String type,int position);

}
