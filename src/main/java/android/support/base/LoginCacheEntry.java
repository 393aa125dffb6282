package android.support.base;

/**
 * What is kept of the last login (through ShareUtils.saveLoginCache): the user id that requests
 * send along.
 */
public class LoginCacheEntry {

    private String userId;

    public LoginCacheEntry() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
