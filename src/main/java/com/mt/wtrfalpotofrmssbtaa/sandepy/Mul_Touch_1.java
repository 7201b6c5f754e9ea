package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger; with two it scales the view by how far apart the
 * fingers are and turns it by the angle between the old and the new vector from one to the other.
 */
public class Mul_Touch_1 implements View.OnTouchListener {

    float startX, startY, startTranslationX, startTranslationY, startDistance, startScale;
    Mul_Touch_3 lastVector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Finger positions in the parent's frame, which moving or turning the view leaves alone.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        switch (parentEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(view, parentEvent, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastVector = vector(parentEvent);
                startDistance = lastVector.length();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                lastVector = null;
                startDrag(view, parentEvent, parentEvent.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastVector == null) {
                    view.setTranslationX(startTranslationX + parentEvent.getX() - startX);
                    view.setTranslationY(startTranslationY + parentEvent.getY() - startY);
                } else {
                    Mul_Touch_3 vector = vector(parentEvent);
                    float scale = startScale * vector.length() / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(view.getRotation() + Mul_Touch_3.touchang(lastVector, vector));
                    lastVector = vector;
                }
                break;
        }
        parentEvent.recycle();
        return true;
    }

    private void startDrag(View view, MotionEvent event, int pointerIndex) {
        startX = event.getX(pointerIndex);
        startY = event.getY(pointerIndex);
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    private static Mul_Touch_3 vector(MotionEvent event) {
        Mul_Touch_3 vector = new Mul_Touch_3();
        vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        return vector;
    }
}
