/*
 * Holds one gallery entry as three strings: an identifier, a name and an image reference. The
 * constructor sets them and plain setters can change them, with no checks on null or empty values.
 */
package com.galbeno.speedyfood.PojoListClass;

public class GalleryImageList {

    /**
     * The fields are package-private, so other classes in this package can read them directly
     * without the getters.
     */
    String image_id, image_name, gallery_image;


    public GalleryImageList(String image_id, String image_name, String gallery_image) {
        this.image_id = image_id;
        this.image_name = image_name;
        this.gallery_image = gallery_image;
    }

    public String getimage_id() {
        return image_id;
    }

    public void setimage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getimage_name() {
        return image_name;
    }

    public void setimage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getgallery_image() {
        return gallery_image;
    }

    public void setgallery_image(String gallery_image) {
        this.gallery_image = gallery_image;
    }

}
