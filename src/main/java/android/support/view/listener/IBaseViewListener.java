/*
 * Adds a position-indexed click callback, with a varargs payload, to the title-bar callbacks.
 */
package android.support.view.listener;

public interface IBaseViewListener  extends ITitleViewListener{

    public void onClick(int position, Object... obj);

}
