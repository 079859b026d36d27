// Stand-in for skydoves ColorPickerView's com.skydoves.colorpickerview.listeners.ColorEnvelopeListener.
package com.skydoves.colorpickerview.listeners;

import com.skydoves.colorpickerview.ColorEnvelope;

public interface ColorEnvelopeListener {

    void onColorSelected(ColorEnvelope envelope, boolean fromUser);
}
