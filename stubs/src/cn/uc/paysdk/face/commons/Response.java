// Stand-in for the UC pay SDK's response: its type (LISTENER_TYPE_PAY for a pay) and the message the game sets on it.
package cn.uc.paysdk.face.commons;

public class Response {
    public static final int LISTENER_TYPE_PAY = 101;

    private final int type;
    private String message;

    public Response(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
