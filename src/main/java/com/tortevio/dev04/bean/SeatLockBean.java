/*
 * Holds a reply made of two strings and a nested ReturnValueDTO, which carries a string key, two
 * ints and a status string. Every field is public and also has a getter and setter, so reading or
 * writing either way has the same effect. No method checks or derives a value. Both classes are
 * Serializable, so a whole instance can be written out with Java serialization.
 */
package com.tortevio.dev04.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or renaming a field stops older serialized copies from reading back.
 */
public class SeatLockBean implements Serializable {


    public String return_code;
    public String return_message;
    /**
     * Stays null until set, and toString then prints return_value=null without quotes, unlike the
     * two string fields.
     */
    public ReturnValueDTO return_value;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_message() {
        return return_message;
    }

    public ReturnValueDTO getReturn_value() {
        return return_value;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_message(String return_message) {
        this.return_message = return_message;
    }

    public void setReturn_value(ReturnValueDTO return_value) {
        this.return_value = return_value;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null prints as 'null', so a missing
        // value looks like the literal text null; e.g. code "0" with nothing else set gives
        // SeatLockBean{return_code='0', return_message='null', return_value=null}.
        return "SeatLockBean{" +
                "return_code='" + return_code + '\'' +
                ", return_message='" + return_message + '\'' +
                ", return_value=" + return_value +
                '}';
    }

    /**
     * Must stay Serializable because it is reached through a non-transient field, and serializing
     * the outer bean would otherwise throw NotSerializableException.
     */
    public static class ReturnValueDTO implements Serializable{

        public String apply_key;
        /**
         * Both ints read 0 until set, so an unset value cannot be told apart from a real 0.
         */
        public int default_lock_second;
        public int lock_time;
        public String status;

        public String getApply_key() {
            return apply_key;
        }

        public int getDefault_lock_second() {
            return default_lock_second;
        }

        public int getLock_time() {
            return lock_time;
        }

        public String getStatus() {
            return status;
        }

        public void setApply_key(String apply_key) {
            this.apply_key = apply_key;
        }

        public void setDefault_lock_second(int default_lock_second) {
            this.default_lock_second = default_lock_second;
        }

        public void setLock_time(int lock_time) {
            this.lock_time = lock_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "ReturnValueDTO{" +
                    "apply_key='" + apply_key + '\'' +
                    ", default_lock_second=" + default_lock_second +
                    ", lock_time=" + lock_time +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
