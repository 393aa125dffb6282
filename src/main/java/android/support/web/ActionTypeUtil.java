/*
 * Allocates an ActionType array one slot longer than the input; every slot is left null.
 */
package android.support.web;

public class ActionTypeUtil {

    public static ActionType[] addActionType(ActionType[] actionTypes) {
        ActionType[] actions = new ActionType[actionTypes.length + 1];
        return actions;
    }
}
