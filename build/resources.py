#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): explodes the AAR dependencies that
copy-dependencies put in target/aar, puts their classes on the classpath (target/classes),
mends their res/ so that Debian's aapt (v1) reads it, and runs aapt to make R.java and the
binary resource file (with the assets, and each src/main/sql/<name>.sql made into the database
asset <name>.sqlite3), then writes Robolectric's test_config.properties."""
import glob
import os
import re
import shutil
import sqlite3
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'ru.ixmevia.lineyka'
base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
exploded = os.path.join(target, 'aar-exploded')
classes = os.path.join(target, 'classes')
rdir = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'lineyka.ap_')


def fix_values(text):
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]*)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')


def fix_res(res):
    for folder in glob.glob(os.path.join(res, '*-v*')):
        m = re.search(r'-v(\d+)', os.path.basename(folder))
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(folder)
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for name in files:
        if os.path.basename(os.path.dirname(name)).startswith('values'):
            text = open(name, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
    for name in files:
        text = open(name, encoding='utf-8').read()
        new = text
        if os.path.basename(os.path.dirname(name)).startswith('values'):
            new = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', fix_values(new))
        else:
            new = new.replace('"@id/', '"@+id/')
        for _ in range(3):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(name, 'w', encoding='utf-8').write(new)


def main():
    shutil.rmtree(exploded, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(rdir, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        out = os.path.join(exploded, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(out, 'res')):
            fix_res(os.path.join(out, 'res'))
            res_dirs.append(os.path.join(out, 'res'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(base, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        shutil.copytree(os.path.join(base, 'src/main/assets'), assets)
    os.makedirs(assets, exist_ok=True)
    for sql in glob.glob(os.path.join(base, 'src/main/sql', '*.sql')):
        db = sqlite3.connect(os.path.join(assets, os.path.basename(sql)[:-4] + '.sqlite3'))
        db.executescript(open(sql, encoding='utf-8').read())
        db.close()
    cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', rdir, '-F', apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.join(base, 'src/main/AndroidManifest.xml'), apk, PACKAGE))


main()
