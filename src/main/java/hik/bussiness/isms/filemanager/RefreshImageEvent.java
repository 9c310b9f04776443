package hik.bussiness.isms.filemanager;

import hik.bussiness.isms.filemanager.data.bean.LocalPicture;

/**
 * Posted on EventBus when the file list was reloaded after a capture (event id 4102): the picture
 * viewer puts the newest file in front of its pages.
 */
public class RefreshImageEvent {

    private int eventId;
    private LocalPicture addImage;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public LocalPicture getAddImage() {
        return addImage;
    }

    public void setAddImage(LocalPicture addImage) {
        this.addImage = addImage;
    }
}
