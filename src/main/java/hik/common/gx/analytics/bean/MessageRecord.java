/*
 * Saves one free-text message as a category "5" record; each record call stamps the start time,
 * sets the content and writes the record through RecordRepository.
 */
package hik.common.gx.analytics.bean;

import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.TimeUtil2;

/**
 * 消息记录
 */
public class MessageRecord extends BaseRecord {

    public MessageRecord() {
        setCategory("5");
    }

    /**
     * Reusing one instance overwrites the previous start time and content before each save.
     */
    public void record(String content) {
        setStartTime(TimeUtil2.now());
        setContent(content);

        //持久化到本地
        RecordRepository.save(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
