/*
 * Checked exception that carries an integer reason code and an optional cause; the constructors
 * that take only a cause set the code to 0. getMessage turns the code into text through an object
 * held in the static field bh.h_2.a, creating that object by reflection on first use. toString
 * adds the code and, when present, the cause's own text.
 */
package mqtt;

import fc.PathFormatter;

public class MqttException extends Exception {
    /**
     * Kept in its own field and returned by getCause; the constructors don't pass it to the
     * Exception superclass.
     */
    public Throwable cause = null;
    public final int reasonCode;

    public MqttException(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public MqttException(Throwable cause) {
        this.cause = cause;
        this.reasonCode = 0;
    }

    public MqttException(int reasonCode, Throwable cause) {
        this.reasonCode = reasonCode;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final String getMessage() {
        // Pick the message catalog on first use
        if (bh.h_2.a == null) {
            // Whether java.util.ResourceBundle loads decides which class is instantiated: bh.l_2
            // when it does, otherwise the MIDPCatalog class found by name.
            boolean hasResourceBundle = false;
            try {
                Class.forName("java.util.ResourceBundle");
                hasResourceBundle = true;
            } catch (ClassNotFoundException e) {
            }
            Class<?> catalogClass;
            if (hasResourceBundle) {
                catalogClass = bh.l_2.class;
            } else {
                boolean hasMidpCatalog = false;
                try {
                    Class.forName("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog");
                    hasMidpCatalog = true;
                } catch (ClassNotFoundException e) {
                }
                if (!hasMidpCatalog) {
                    return bh.h_2.a.a(this.reasonCode);
                }
                try {
                    catalogClass = Class.forName("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog");
                } catch (Exception e) {
                    return "";
                }
            }
            // newInstance needs a public no-argument constructor, and its result must cast to
            // bh.h_2; on failure this returns an empty message and leaves the field null, so the
            // next call tries again.
            try {
                bh.h_2.a = (bh.h_2) catalogClass.newInstance();
            } catch (Exception e) {
                return "";
            }
        }
        // The field is static, so once it is set every MqttException uses the same instance for
        // its message.
        return bh.h_2.a.a(this.reasonCode);
    }

    @Override
    public final String toString() {
        // The message, wrapped in String.valueOf so that null becomes "null", then " (" and the
        // reason code, go through PathFormatter.appendAndBuild with ")". When a cause is set, " -
        // " and the cause's toString follow.
        String result = PathFormatter.appendAndBuild(new StringBuilder(String.valueOf(getMessage())).append(" ("), this.reasonCode, ")");
        if (this.cause != null) {
            result = new StringBuilder(String.valueOf(result)).append(" - ").append(this.cause.toString()).toString();
        }
        return result;
    }
}
