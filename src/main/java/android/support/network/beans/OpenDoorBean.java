/*
 * Carries one int flag, isOpenDoor, behind a plain getter and setter with no checks.
 */
package android.support.network.beans;

public class OpenDoorBean {

    private int isOpenDoor;

    public int getIsOpenDoor() {
        return isOpenDoor;
    }

    public void setIsOpenDoor(int isOpenDoor) {
        this.isOpenDoor = isOpenDoor;
    }
}
