/*
 * Gson fills these holders by reflection on the field names. Only getters exist, so the values are
 * read as parsed. A key missing from the JSON leaves its default: 0 for numbers and null for
 * strings and lists, so callers must check lists before iterating them. There is one reply class
 * per server request: login, groups, preload file list, storage update, meeting rooms and client
 * deletion.
 */
package com.bradaza.cmswsplayer.data;

import java.util.List;

/**
 * Gson models of the CWS server's JSON replies (see apiService/CwsService). Fields carry the JSON
 * key names.
 */
public class CwsRespData {

    public static class LoginResp {
        private int ret;
        private String msg;
        /** Carries the client session as "session=...&". */
        private String enc;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public String getEnc() {
            return enc;
        }
    }

    public static class CwsGroupResp {
        private int ret;
        private String msg;
        /**
         * Null when the reply has no "groups" key.
         */
        private List<Group> groups;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<Group> getGroups() {
            return groups;
        }

        public static class Group {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class PreloadFileListResp {
        private int ret;
        /**
         * Null when the reply has no "content" key.
         */
        private List<Content> content;

        public int getRet() {
            return ret;
        }

        public List<Content> getContent() {
            return content;
        }

        public static class Content {
            private String file;
            /**
             * Long, so values beyond the int range still parse.
             */
            private long size;
            private long time;

            public String getFile() {
                return file;
            }

            public long getSize() {
                return size;
            }

            public long getTime() {
                return time;
            }
        }
    }

    public static class UpdateStorageResp {
        private int ret;
        private String msg;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class MeetingResp {
        /**
         * This reply carries its status under "code", not "ret" like the others.
         */
        private int code;
        private List<Module> modules;

        public int getCode() {
            return code;
        }

        public List<Module> getModules() {
            return modules;
        }

        public static class Module {
            private String prefix;
            /**
             * Rooms of this module, under the JSON key "list".
             */
            private List<MeetingRoom> list;

            public String getPrefix() {
                return prefix;
            }

            public List<MeetingRoom> getList() {
                return list;
            }
        }

        /**
         * A room, or a room set when type is -1.
         */
        public static class MeetingRoom {
            private String name;
            private String id1;
            /**
             * A primitive, so a missing "type" key parses as 0 and never as -1.
             */
            private int type;
            private String mark;

            public String getName() {
                return name;
            }

            public String getId1() {
                return id1;
            }

            public int getType() {
                return type;
            }

            public String getMark() {
                return mark;
            }
        }
    }

    /**
     * Reply to deleting a client session; no field of it is read.
     */
    public static class DeleteResp {
    }
}
