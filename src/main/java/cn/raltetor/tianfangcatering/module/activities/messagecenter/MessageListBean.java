/*
 * Maps the message-list reply onto BaseBean with DataBean as its data. DataBean carries the rows
 * and the hasNextPage flag, and ListBean is one row. MessageCenterAdapter reads each row for the
 * unread dot, the title, time and text, and the invitation controls. The classes only get and set
 * fields, so any check of the values happens where they are read.
 */
package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A page of the parent's messages, newest first (gMessageList).
 */
public class MessageListBean extends BaseBean<MessageListBean.DataBean> {

    public static class DataBean {

        /**
         * Whether the server has a page after this one.
         */
        private boolean hasNextPage;
        /**
         * Can be null; MessageCenterAdapter.setData then adds no rows.
         */
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One message.
         */
        public static class ListBean {

            /**
             * Not read by MessageCenterAdapter.
             */
            private String messageId;
            /**
             * 0 a notice, 1 an invitation to share a child.
             */
            private int messageType;
            private String title;
            private String content;
            /**
             * yyyy-MM-dd HH:mm:ss.
             */
            private String createTime;
            /**
             * 0 unread, 1 read.
             */
            private int readStatus;
            /**
             * For an invitation: its id (gInvitationReply).
             */
            private String invitationId;
            /**
             * For an invitation: 0 waiting, 1 agreed, 2 refused.
             */
            private int invitationStatus;

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            /**
             * MessageCenterAdapter compares this with MESSAGE_TYPE_INVITATION (1); any other value
             * shows as a plain notice with no invitation views.
             */
            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Shown by the adapter as the server sends it, without parsing.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * The adapter shows the unread dot only for 0.
             */
            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            /**
             * Not read by MessageCenterAdapter; a listener gets the whole bean and can take the id
             * from here.
             */
            public String getInvitationId() {
                return invitationId;
            }

            public void setInvitationId(String invitationId) {
                this.invitationId = invitationId;
            }

            /**
             * The adapter reads this only when getMessageType() is 1; for a notice it is ignored.
             */
            public int getInvitationStatus() {
                return invitationStatus;
            }

            public void setInvitationStatus(int invitationStatus) {
                this.invitationStatus = invitationStatus;
            }
        }
    }
}
