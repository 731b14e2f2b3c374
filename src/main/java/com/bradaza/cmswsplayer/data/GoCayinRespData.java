/*
 * Groups the reply shapes as static nested classes, one per call, each holding a status or code
 * number beside its payload. Gson fills the private fields by reflection, so the classes need only
 * getters. A key missing from the JSON leaves its field at null or 0. Payloads nest further
 * classes where the JSON nests objects, as in UserProfileResp's data.self.email.
 */
package com.bradaza.cmswsplayer.data;

import java.util.List;

/**
 * Gson models of the cloud service's JSON replies (see apiService/GoCayinService). Fields carry the JSON
 * key names.
 */
public class GoCayinRespData {

    /**
     * Reply of the login-URL and login-code checks; data is the URL or code.
     */
    public static class LoginData {
        /**
         * Numeric status read as sent; nothing in this class gives meaning to its values.
         */
        private int status;
        private String data;

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * Reply whose data is an object holding code, url and hash strings instead of a single string;
     * data is null when that key is absent.
     */
    public static class TVLoginData {
        private int status;
        private Data data;

        public int getStatus() {
            return status;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private String code;
            private String url;
            private String hash;

            public String getCode() {
                return code;
            }

            public String getUrl() {
                return url;
            }

            public String getHash() {
                return hash;
            }
        }
    }

    /**
     * Token reply: status and message beside a TokenData payload that holds both tokens, their
     * type and the access token's lifetime.
     */
    public static class IssueTokenData {
        private int status;
        private String message;
        private TokenData data;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public TokenData getData() {
            return data;
        }

        public static class TokenData {
            private String access_token;
            private String refresh_token;
            /** Lifetime of the access token in seconds. */
            private long expires_in;
            private String token_type;

            public String getAccess_token() {
                return access_token;
            }

            public String getRefresh_token() {
                return refresh_token;
            }

            public long getExpires_in() {
                return expires_in;
            }

            public String getToken_type() {
                return token_type;
            }
        }
    }

    /**
     * Unlike the login replies, the meeting and poster replies use code and msg for their status
     * and carry a JSON array in data, read as a List. An absent array leaves data null rather than
     * empty.
     */
    public static class MeetingResp {
        private int code;
        private String msg;
        private List<Data> data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<Data> getData() {
            return data;
        }

        /**
         * A room, or a room set when type is -1.
         */
        public static class Data {
            private String name;
            private String playback_id;
            private String imageUrl;
            private int type;
            private String buildName;

            public String getName() {
                return name;
            }

            public String getPlayback_id() {
                return playback_id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getType() {
                return type;
            }

            public String getBuildName() {
                return buildName;
            }
        }
    }

    /**
     * Same envelope as MeetingResp; each entry gives a poster's name, playback id and thumbnail.
     */
    public static class PosterResp {
        private int code;
        private String msg;
        private List<Data> data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String name;
            private String playback_id;
            private String thumbnail;

            public String getName() {
                return name;
            }

            public String getPlayback_id() {
                return playback_id;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }

    /**
     * Only the email under data.self is mapped, and Gson skips every other key of the reply. A
     * missing data or self object makes the chain of getters return null partway.
     */
    public static class UserProfileResp {
        private int status;
        private Data data;

        public int getStatus() {
            return status;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private Self self;

            public Self getSelf() {
                return self;
            }

            public static class Self {
                private String email;

                public String getEmail() {
                    return email;
                }
            }
        }
    }

    /**
     * Holds status beside data.playlists, a list of name, URL and thumbnail triples; getPlaylists
     * returns null when the key is absent.
     */
    public static class SlideshowResp {
        private int status;
        private Data data;

        public int getStatus() {
            return status;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private List<Playlist> playlists;

            public List<Playlist> getPlaylists() {
                return playlists;
            }

            public static class Playlist {
                private String name;
                private String url;
                private String thumbnail;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public String getThumbnail() {
                    return thumbnail;
                }
            }
        }
    }
}
