/*
 * Serializable user record built in three levels. The first level is a UserSource with its ids,
 * device, invitation code, nickname and avatar. Inside it, an Identity gives the user's identity
 * type and id with a recognition flag, and inside that, a DoctorDetail gives a doctor's name,
 * avatar, specialty, score and medical level. Each level only stores values, and nested objects
 * stay null until set, so readers go from the user to getIdentity() to getDoctorDetail(), checking
 * for null at each step.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class UserSource implements Serializable {
    private String id;
    private String deviceId;
    private String avatarId;
    private String invitationCode;
    private String nickname;
    private String avatar;
    private Identity identity;

    /**
     * Declared static, so an Identity can be created without an enclosing UserSource instance. It
     * is Serializable because Java serialization of a UserSource also writes its identity field
     * and would otherwise fail with NotSerializableException.
     */
    public static class Identity implements Serializable {

        public String getIdentityId() {
            return identityId;
        }

        public String getIdentityType() {
            return identityType;
        }

        public boolean isRecognised() {
            return isRecognised;
        }

        public DoctorDetail getDoctorDetail() {
            return doctorDetail;
        }

        /**
         * Named setRecognised to pair with isRecognised() under JavaBeans naming, which gives one
         * property called recognised.
         */
        public void setRecognised(boolean isRecognised) {
            this.isRecognised = isRecognised;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        private String identityType;
        private String identityId;
        private boolean isRecognised;
        private DoctorDetail doctorDetail;

        public void setDoctorDetail(DoctorDetail doctorDetail) {
            this.doctorDetail = doctorDetail;
        }

        /**
         * Static and Serializable for the same reasons as Identity, since Identity's doctorDetail
         * field is serialized along with it.
         */
        public static class DoctorDetail implements Serializable {
            private String name;
            private String avatar;
            /**
             * exist, score and medicalLevel are primitives, so an unfilled detail reports false
             * and 0.
             */
            private boolean exist;
            private String specialty;
            private int score;
            private int medicalLevel;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public boolean isExist() {
                return exist;
            }

            public String getSpecialty() {
                return specialty;
            }

            public int getScore() {
                return score;
            }

            public int getMedicalLevel() {
                return medicalLevel;
            }

            public String getAvatarId() {
                return avatarId;
            }

            public void setAvatarId(String avatarId) {
                this.avatarId = avatarId;
            }

            /**
             * Declared after its accessors, which has no effect. As in UserSource, this type keeps
             * an avatarId next to the avatar string, and each is set independently.
             */
            private String avatarId;
            public void setName(String name) {
                this.name = name;
            }
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setExist(boolean exist) {
                this.exist = exist;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setMedicalLevel(int medicalLevel) {
                this.medicalLevel = medicalLevel;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
